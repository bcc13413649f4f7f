/*
 * Binds a loading list layout made of an image, a progress bar and a CustomRecyclerView, all
 * looked up in bind and kept in final fields. Only the three-argument inflate is offered, so
 * callers always choose the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;

public final class LoadingListBinding {
    private final RelativeLayout root;
    public final AppCompatImageView image;
    public final ProgressBar progressBar;
    public final CustomRecyclerView recyclerView;

    private LoadingListBinding(RelativeLayout root, AppCompatImageView image, ProgressBar progressBar, CustomRecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() { return root; }

    public static LoadingListBinding bind(View view) {
        // The image is found by res.ViewIds.loadingImage and the list by
        // res.ViewIds.loadingRecyclerView, not the image and recyclerView IDs other bindings use,
        // so the layout must carry these IDs.
        int id = res.ViewIds.loadingImage;
        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.loadingRecyclerView;
        CustomRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new LoadingListBinding((RelativeLayout) view, image, progressBar, recyclerView);
    }

    public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        View view = inflater.inflate(res.LayoutIds.loadingList, parent, false);
        if (attachToParent) { parent.addView(view); }
        return bind(view);
    }
}
