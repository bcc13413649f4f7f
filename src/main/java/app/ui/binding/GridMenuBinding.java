/*
 * Gives the grid menu screen one object holding its nine icons, eight cells, sixteen labels and
 * the toolbar section. inflate builds the tree from res.LayoutIds.gridMenu, and bind resolves the
 * IDs in the order icons, toolbar, cells, labels, stopping at the first absent one. The groups
 * have different counts, so a cell number does not imply an icon or label with the same index; the
 * code links them only by field name. Fields are final and set once in the private constructor,
 * which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class GridMenuBinding {
    private final RelativeLayout root;
    /**
     * The icon fields are filled from res.ViewIds.icon1 through icon8 in number order; icon9
     * breaks that pattern and is read from res.ViewIds.image.
     */
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final AppCompatImageView icon5;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final AppCompatImageView icon8;
    public final AppCompatImageView icon9;
    /**
     * titleBar holds the binding made by IncludedToolbarBinding.bind from the view with ID
     * res.ViewIds.titleBar, not that view itself, so toolbar children are reached through it.
     */
    public final IncludedToolbarBinding titleBar;
    /**
     * All eight cells are typed RelativeLayout, so the view under each cell ID must be a
     * RelativeLayout or the assignment in bind fails with ClassCastException.
     */
    public final RelativeLayout cell1;
    public final RelativeLayout cell2;
    public final RelativeLayout cell3;
    public final RelativeLayout cell4;
    public final RelativeLayout cell5;
    public final RelativeLayout cell6;
    public final RelativeLayout cell7;
    public final RelativeLayout cell8;
    /**
     * Sixteen text labels, twice the number of cells; bind looks them up by res.ViewIds.label1
     * through label16 in number order.
     */
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final AppCompatTextView label6;
    public final AppCompatTextView label7;
    public final AppCompatTextView label8;
    public final AppCompatTextView label9;
    public final AppCompatTextView label10;
    public final AppCompatTextView label11;
    public final AppCompatTextView label12;
    public final AppCompatTextView label13;
    public final AppCompatTextView label14;
    public final AppCompatTextView label15;
    public final AppCompatTextView label16;

    /**
     * Arguments are positional and most share a type with their neighbours, so swapping two in the
     * call at the end of bind still compiles but binds the wrong view. Keep this parameter order
     * matched to that call.
     */
    private GridMenuBinding(RelativeLayout root, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6, AppCompatImageView icon7, AppCompatImageView icon8, AppCompatImageView icon9, IncludedToolbarBinding titleBar, RelativeLayout cell1, RelativeLayout cell2, RelativeLayout cell3, RelativeLayout cell4, RelativeLayout cell5, RelativeLayout cell6, RelativeLayout cell7, RelativeLayout cell8, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6, AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9, AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12, AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15, AppCompatTextView label16) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.titleBar = titleBar;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
    }

    /**
     * Returns the same view object that was passed to bind, cast to RelativeLayout.
     */
    public RelativeLayout getRoot() { return root; }

    /**
     * Resolves thirty-four child views plus the included toolbar against one root. Each
     * findChildViewById call searches the root's children and their descendants, so the root's own
     * ID is not matched. An absent ID raises NullPointerException with the resource name resolved
     * through view.getResources(), and nothing after it runs. For example, a layout missing both
     * icon3 and label5 reports only icon3.
     */
    public static GridMenuBinding bind(View view) {
        // id is reused for every lookup so that the error message always names the ID that was
        // just tried and found absent.
        int id = res.ViewIds.icon1;
        AppCompatImageView icon1 = ViewBindings.findChildViewById(view, id);
        if (icon1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon2;
        AppCompatImageView icon2 = ViewBindings.findChildViewById(view, id);
        if (icon2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon3;
        AppCompatImageView icon3 = ViewBindings.findChildViewById(view, id);
        if (icon3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon4;
        AppCompatImageView icon4 = ViewBindings.findChildViewById(view, id);
        if (icon4 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon5;
        AppCompatImageView icon5 = ViewBindings.findChildViewById(view, id);
        if (icon5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon6;
        AppCompatImageView icon6 = ViewBindings.findChildViewById(view, id);
        if (icon6 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon7;
        AppCompatImageView icon7 = ViewBindings.findChildViewById(view, id);
        if (icon7 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.icon8;
        AppCompatImageView icon8 = ViewBindings.findChildViewById(view, id);
        if (icon8 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // This lookup uses the shared image ID rather than an icon ID, so the layout must define a
        // view with res.ViewIds.image for bind to succeed.
        id = res.ViewIds.image;
        AppCompatImageView icon9 = ViewBindings.findChildViewById(view, id);
        if (icon9 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The toolbar view is only checked for presence here and then handed to its own binding;
        // any failure inside IncludedToolbarBinding.bind surfaces from the next call and stops
        // this bind as well.
        id = res.ViewIds.titleBar;
        View titleBarView = ViewBindings.findChildViewById(view, id);
        if (titleBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        IncludedToolbarBinding titleBar = IncludedToolbarBinding.bind(titleBarView);
        // Cell lookups begin only after the toolbar binding has been built, so a toolbar problem
        // is reported before any missing cell.
        id = res.ViewIds.cell1;
        RelativeLayout cell1 = ViewBindings.findChildViewById(view, id);
        if (cell1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell2;
        RelativeLayout cell2 = ViewBindings.findChildViewById(view, id);
        if (cell2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell3;
        RelativeLayout cell3 = ViewBindings.findChildViewById(view, id);
        if (cell3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell4;
        RelativeLayout cell4 = ViewBindings.findChildViewById(view, id);
        if (cell4 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell5;
        RelativeLayout cell5 = ViewBindings.findChildViewById(view, id);
        if (cell5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell6;
        RelativeLayout cell6 = ViewBindings.findChildViewById(view, id);
        if (cell6 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell7;
        RelativeLayout cell7 = ViewBindings.findChildViewById(view, id);
        if (cell7 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.cell8;
        RelativeLayout cell8 = ViewBindings.findChildViewById(view, id);
        if (cell8 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Labels are resolved last. The generic result of findChildViewById is cast to
        // AppCompatTextView on assignment, so a view of another class under a label ID throws
        // ClassCastException rather than NullPointerException.
        id = res.ViewIds.label1;
        AppCompatTextView label1 = ViewBindings.findChildViewById(view, id);
        if (label1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label2;
        AppCompatTextView label2 = ViewBindings.findChildViewById(view, id);
        if (label2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label3;
        AppCompatTextView label3 = ViewBindings.findChildViewById(view, id);
        if (label3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label4;
        AppCompatTextView label4 = ViewBindings.findChildViewById(view, id);
        if (label4 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label5;
        AppCompatTextView label5 = ViewBindings.findChildViewById(view, id);
        if (label5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label6;
        AppCompatTextView label6 = ViewBindings.findChildViewById(view, id);
        if (label6 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label7;
        AppCompatTextView label7 = ViewBindings.findChildViewById(view, id);
        if (label7 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label8;
        AppCompatTextView label8 = ViewBindings.findChildViewById(view, id);
        if (label8 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label9;
        AppCompatTextView label9 = ViewBindings.findChildViewById(view, id);
        if (label9 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label10;
        AppCompatTextView label10 = ViewBindings.findChildViewById(view, id);
        if (label10 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label11;
        AppCompatTextView label11 = ViewBindings.findChildViewById(view, id);
        if (label11 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label12;
        AppCompatTextView label12 = ViewBindings.findChildViewById(view, id);
        if (label12 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label13;
        AppCompatTextView label13 = ViewBindings.findChildViewById(view, id);
        if (label13 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label14;
        AppCompatTextView label14 = ViewBindings.findChildViewById(view, id);
        if (label14 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label15;
        AppCompatTextView label15 = ViewBindings.findChildViewById(view, id);
        if (label15 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.label16;
        AppCompatTextView label16 = ViewBindings.findChildViewById(view, id);
        if (label16 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast here, after all lookups, so a root that is not a RelativeLayout fails
        // only once every child has been found.
        return new GridMenuBinding((RelativeLayout) view, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, titleBar, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, label13, label14, label15, label16);
    }

    /**
     * Inflates with no parent, so the root's layout parameters come from the layout alone and the
     * view is left detached for the caller to place.
     */
    public static GridMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and adding afterwards keeps bind working on the inflated root
     * itself; with attach true, LayoutInflater.inflate would return the parent instead. A null
     * parent with attachToParent true throws from addView.
     */
    public static GridMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(res.LayoutIds.gridMenu, parent, false);
        if (attachToParent) { parent.addView(view); }
        return bind(view);
    }
}
