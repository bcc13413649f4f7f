/*
 * Holds typed references to the views of the button_form layout, so callers reach them without
 * repeated ID searches. Both inflate overloads end in bind, and bind can also be given a root that
 * was inflated elsewhere. bind resolves seven required children in a fixed nested order and wraps
 * the two included sub-layouts in their own binding objects. If any child is missing it throws a
 * NullPointerException naming that ID, so a binding is never returned with a view left unset.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class ButtonFormBinding {
    /**
     * Kept private and reached only through getRoot; it is the same view object that bind
     * received.
     */
    private final RelativeLayout rootView;
    public final AppCompatButton button;
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;
    public final AppCompatImageView imageView;
    public final IncludedEditBinding titleBar;
    public final LinearLayout container;
    public final IncludedToolbarBinding searchBar;

    /**
     * Private, so instances come only from bind, where every looked-up view has already passed a
     * null check.
     */
    private ButtonFormBinding(RelativeLayout rootView, AppCompatButton button,
            AppCompatEditText firstEditText, AppCompatEditText secondEditText,
            AppCompatImageView imageView, IncludedEditBinding titleBar, LinearLayout container,
            IncludedToolbarBinding searchBar) {
        this.rootView = rootView;
        this.button = button;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.container = container;
        this.searchBar = searchBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ButtonFormBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent means the root's layout attributes produce no layout params, and the
        // caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ButtonFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it always returns the layout root rather than
        // the parent. When a parent is given it only supplies layout params, and attaching is done
        // by hand below. attachToParent true with a null parent makes addView throw.
        android.view.View view = inflater.inflate(res.R.layout.button_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonFormBinding bind(android.view.View view) {
        // id always holds the ID of the latest lookup, so when a check fails the code falls out of
        // the nest to the exception with that ID. For example, if button and first_input resolve
        // but second_input does not, the message names second_input and the remaining four lookups
        // are skipped.
        int id;
        id = res.R.id.button;
        AppCompatButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = res.R.id.first_input;
            AppCompatEditText firstEditText = ViewBindings.findChildViewById(view, id);
            if (firstEditText != null) {
                id = res.R.id.second_input;
                AppCompatEditText secondEditText = ViewBindings.findChildViewById(view, id);
                if (secondEditText != null) {
                    id = res.R.id.image_view;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = res.R.id.title_bar;
                        android.view.View titleBarView = ViewBindings.findChildViewById(view, id);
                        if (titleBarView != null) {
                            // title_bar is an included layout, so its view is passed to
                            // IncludedEditBinding.bind and only the resulting binding is stored.
                            IncludedEditBinding titleBar = IncludedEditBinding.bind(titleBarView);
                            id = res.R.id.container;
                            LinearLayout container = ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = res.R.id.search_bar;
                                android.view.View searchBarView = ViewBindings.findChildViewById(view, id);
                                if (searchBarView != null) {
                                    IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(searchBarView);
                                    // The cast requires the layout root to be a RelativeLayout;
                                    // any other root type throws ClassCastException here, after
                                    // all seven lookups have succeeded.
                                    return new ButtonFormBinding((RelativeLayout) view, button, firstEditText,
                                            secondEditText, imageView, titleBar, container, searchBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName expands the stored id into
        // its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
