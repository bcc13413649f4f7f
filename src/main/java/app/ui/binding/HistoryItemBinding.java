/*
 * Holds typed references to the eight views of one history row. inflate builds the row, taking
 * layout params from the parent, and adds it only when asked. bind then finds each child by id,
 * throws a NullPointerException with the resource name of the first missing one, and casts the
 * root to RelativeLayout. A binding is built once per inflated row, and its fields stay fixed for
 * that row's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one history row: the record icon, its type, up to four detail lines, time and
 * date. The adapters mark selected rows with the root's selected state.
 */
public final class HistoryItemBinding {
    /**
     * The root is the row itself, and its selected state is what the adapters toggle. It must be a
     * RelativeLayout for the cast in bind to succeed.
     */
    private final RelativeLayout root;
    public final AppCompatImageView recordIcon;
    public final AppCompatTextView recordTypeText;
    public final AppCompatTextView firstDetailText;
    public final AppCompatTextView secondDetailText;
    public final AppCompatTextView thirdDetailText;
    public final AppCompatTextView fourthDetailText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView dateText;

    /**
     * Private, so a binding exists only after bind has found all eight children and none of the
     * fields is null.
     */
    private HistoryItemBinding(RelativeLayout root, AppCompatImageView recordIcon, AppCompatTextView recordTypeText, AppCompatTextView firstDetailText, AppCompatTextView secondDetailText, AppCompatTextView thirdDetailText, AppCompatTextView fourthDetailText, AppCompatTextView timeText, AppCompatTextView dateText) {
        this.root = root;
        this.recordIcon = recordIcon;
        this.recordTypeText = recordTypeText;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.timeText = timeText;
        this.dateText = dateText;
    }

    public RelativeLayout getRoot() { return root; }

    /**
     * Children are looked up in field order, and the first failure stops the bind with that view's
     * resource name in the message.
     */
    public static HistoryItemBinding bind(View view) {
        int id = res.ViewIds.recordIcon;
        AppCompatImageView recordIcon = ViewBindings.findChildViewById(view, id);
        if (recordIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.recordTypeText;
        AppCompatTextView recordTypeText = ViewBindings.findChildViewById(view, id);
        if (recordTypeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.firstDetailText;
        AppCompatTextView firstDetailText = ViewBindings.findChildViewById(view, id);
        if (firstDetailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.secondDetailText;
        AppCompatTextView secondDetailText = ViewBindings.findChildViewById(view, id);
        if (secondDetailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.thirdDetailText;
        AppCompatTextView thirdDetailText = ViewBindings.findChildViewById(view, id);
        if (thirdDetailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.fourthDetailText;
        AppCompatTextView fourthDetailText = ViewBindings.findChildViewById(view, id);
        if (fourthDetailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.timeText;
        AppCompatTextView timeText = ViewBindings.findChildViewById(view, id);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.dateText;
        AppCompatTextView dateText = ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new HistoryItemBinding((RelativeLayout) view, recordIcon, recordTypeText, firstDetailText, secondDetailText, thirdDetailText, fourthDetailText, timeText, dateText);
    }

    /**
     * parent only supplies layout params; attachToParent true needs a non-null parent for addView.
     */
    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view afterwards keeps the returned view the row
        // itself. Inflating with attach true would return the parent instead, and bind would then
        // cast and search the parent.
        View view = inflater.inflate(res.LayoutIds.historyItem, parent, false);
        // RecyclerView adds row views itself, so a view holder must pass false here. Passing true
        // there would give the row two parents.
        if (attachToParent) { parent.addView(view); }
        // bind runs after the optional addView, so a missing child throws only once the row is
        // already in the parent.
        return bind(view);
    }
}
