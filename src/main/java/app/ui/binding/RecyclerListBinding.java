/*
 * Wraps the recycler list layout: an image, the included toolbar and a CustomRecyclerView, with
 * the root exposed a second time as listContainer. inflate creates the tree from
 * res.LayoutIds.recyclerList, and bind checks each required child in order before building the
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;

public final class RecyclerListBinding {
    private final RelativeLayout root;
    public final AppCompatImageView image;
    public final IncludedToolbarBinding titleBar;
    /**
     * Refers to the same object that getRoot() returns, so changes made through either reference
     * affect one view.
     */
    public final RelativeLayout listContainer;
    public final CustomRecyclerView recyclerView;

    private RecyclerListBinding(RelativeLayout root, AppCompatImageView image, IncludedToolbarBinding titleBar, RelativeLayout listContainer, CustomRecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.titleBar = titleBar;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() { return root; }

    public static RecyclerListBinding bind(View view) {
        // Lookups run image, titleBar, recyclerView; the first absent one throws
        // NullPointerException carrying its resource name.
        int id = res.ViewIds.image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.titleBar;
        View titleBarView = ViewBindings.findChildViewById(view, id);
        if (titleBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        IncludedToolbarBinding titleBar = IncludedToolbarBinding.bind(titleBarView);
        // The root view itself serves as the list container.
        RelativeLayout listContainer = (RelativeLayout) view;
        // The root was already cast on the line above, so a root that is not a RelativeLayout
        // fails with ClassCastException before this lookup runs.
        id = res.ViewIds.recyclerView;
        CustomRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new RecyclerListBinding((RelativeLayout) view, image, titleBar, listContainer, recyclerView);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(res.LayoutIds.recyclerList, parent, false);
        if (attachToParent) { parent.addView(view); }
        return bind(view);
    }
}
