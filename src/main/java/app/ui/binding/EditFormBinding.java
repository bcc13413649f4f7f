/*
 * Holds typed references to the views of the edit form so callers reach them without repeated
 * lookups. The inflate overloads build the view tree from res.LayoutIds.editForm and pass it to
 * bind. bind resolves each child by ID in a fixed order, wraps the two nested sections in their
 * own bindings, and only then builds the instance. Every field is final and set once, so a binding
 * reflects the tree it was bound to and is never refreshed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding {
    private final RelativeLayout root;
    public final AppCompatEditText input;
    public final AppCompatImageView image;
    /**
     * header is not a raw view but the object returned by IncludedEditBinding.bind for the view
     * found under res.ViewIds.editHeader, and titleBar below follows the same pattern with
     * IncludedToolbarBinding.
     */
    public final IncludedEditBinding header;
    public final LinearLayout content;
    public final IncludedToolbarBinding titleBar;
    public final AppCompatSpinner spinner;

    private EditFormBinding(RelativeLayout root, AppCompatEditText input, AppCompatImageView image, IncludedEditBinding header, LinearLayout content, IncludedToolbarBinding titleBar, AppCompatSpinner spinner) {
        this.root = root;
        this.input = input;
        this.image = image;
        this.header = header;
        this.content = content;
        this.titleBar = titleBar;
        this.spinner = spinner;
    }

    public RelativeLayout getRoot() { return root; }

    /**
     * bind throws NullPointerException naming the missing resource as soon as one ID is absent, so
     * no later view is looked up. The root is cast to RelativeLayout only in the final return, so
     * a root of another type fails with ClassCastException after every lookup has succeeded.
     */
    public static EditFormBinding bind(View view) {
        int id = res.ViewIds.editInput;
        AppCompatEditText input = ViewBindings.findChildViewById(view, id);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.editHeader;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        IncludedEditBinding header = IncludedEditBinding.bind(headerView);
        id = res.ViewIds.content;
        LinearLayout content = ViewBindings.findChildViewById(view, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.titleBar;
        View titleBarView = ViewBindings.findChildViewById(view, id);
        if (titleBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        IncludedToolbarBinding titleBar = IncludedToolbarBinding.bind(titleBarView);
        id = res.ViewIds.spinner;
        AppCompatSpinner spinner = ViewBindings.findChildViewById(view, id);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new EditFormBinding((RelativeLayout) view, input, image, header, content, titleBar, spinner);
    }

    public static EditFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters; attach is false here and
        // the view is added by hand below. When attachToParent is true a null parent makes addView
        // throw.
        View view = inflater.inflate(res.LayoutIds.editForm, parent, false);
        if (attachToParent) { parent.addView(view); }
        return bind(view);
    }
}
