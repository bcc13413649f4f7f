/*
 * Gives typed access to the single_field_form layout's one edit text, its image, a container and
 * two included bars. inflate builds the tree and passes it to bind, and bind can also wrap an
 * existing root. bind resolves five IDs in a fixed nested order and throws a NullPointerException
 * naming the first missing one.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class SingleFieldFormBinding {
    private final RelativeLayout rootView;
    public final AppCompatEditText editText;
    public final AppCompatImageView imageView;
    public final IncludedEditBinding titleBar;
    public final LinearLayout container;
    public final IncludedToolbarBinding searchBar;

    /**
     * Only bind constructs instances, and only after all five lookups are non-null.
     */
    private SingleFieldFormBinding(RelativeLayout rootView, AppCompatEditText editText,
            AppCompatImageView imageView, IncludedEditBinding titleBar, LinearLayout container,
            IncludedToolbarBinding searchBar) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.container = container;
        this.searchBar = searchBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SingleFieldFormBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates detached, so the caller is responsible for adding getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static SingleFieldFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so bind always gets the layout root. A non-null parent only
        // lends layout params, and it must be non-null if attachToParent is true.
        android.view.View view = inflater.inflate(res.R.layout.single_field_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SingleFieldFormBinding bind(android.view.View view) {
        // id holds the most recent lookup, so the exception below names the one that returned
        // null. If single_edit_text is missing, the message names it and no other lookup runs.
        int id;
        id = res.R.id.single_edit_text;
        AppCompatEditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = res.R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = res.R.id.title_bar;
                android.view.View titleBarView = ViewBindings.findChildViewById(view, id);
                if (titleBarView != null) {
                    // title_bar is an include, so its view is turned into an IncludedEditBinding
                    // rather than stored directly.
                    IncludedEditBinding titleBar = IncludedEditBinding.bind(titleBarView);
                    id = res.R.id.container;
                    LinearLayout container = ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = res.R.id.search_bar;
                        android.view.View searchBarView = ViewBindings.findChildViewById(view, id);
                        if (searchBarView != null) {
                            IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(searchBarView);
                            // A root that is not a RelativeLayout throws ClassCastException here,
                            // after every lookup has succeeded.
                            return new SingleFieldFormBinding((RelativeLayout) view, editText, imageView, titleBar,
                                    container, searchBar);
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup; the message uses the full resource name of id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
