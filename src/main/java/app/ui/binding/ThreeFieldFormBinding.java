/*
 * Holds typed references for the three_field_form layout: three edit texts, an image, a container
 * and two included bars. Both inflate overloads finish in bind, which can also wrap a root
 * inflated elsewhere. bind checks seven IDs in a fixed nested order, turning the two includes into
 * their own bindings, and throws a NullPointerException naming the first missing ID. Every field
 * is final, so a binding stays tied to one view tree.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class ThreeFieldFormBinding {
    /**
     * Exposed through getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;
    public final AppCompatEditText thirdEditText;
    public final AppCompatImageView imageView;
    public final IncludedEditBinding titleBar;
    public final LinearLayout container;
    public final IncludedToolbarBinding searchBar;

    /**
     * Private: instances come from bind only, after each looked-up view has passed its null check.
     */
    private ThreeFieldFormBinding(RelativeLayout rootView, AppCompatEditText firstEditText,
            AppCompatEditText secondEditText, AppCompatEditText thirdEditText,
            AppCompatImageView imageView, IncludedEditBinding titleBar, LinearLayout container,
            IncludedToolbarBinding searchBar) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.container = container;
        this.searchBar = searchBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ThreeFieldFormBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ThreeFieldFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so bind sees the layout root. A given parent
        // only supplies layout params, and attachToParent true needs a non-null parent for
        // addView.
        android.view.View view = inflater.inflate(res.R.layout.three_field_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ThreeFieldFormBinding bind(android.view.View view) {
        // id is overwritten before each lookup, so after a failure it still names the missing
        // view. If the first two edit texts resolve but third_edit_text does not, the message
        // names third_edit_text and the image_view, title_bar, container and search_bar lookups
        // never run.
        int id;
        id = res.R.id.first_edit_text;
        AppCompatEditText firstEditText = ViewBindings.findChildViewById(view, id);
        if (firstEditText != null) {
            id = res.R.id.second_edit_text;
            AppCompatEditText secondEditText = ViewBindings.findChildViewById(view, id);
            if (secondEditText != null) {
                id = res.R.id.third_edit_text;
                AppCompatEditText thirdEditText = ViewBindings.findChildViewById(view, id);
                if (thirdEditText != null) {
                    id = res.R.id.image_view;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = res.R.id.title_bar;
                        android.view.View titleBarView = ViewBindings.findChildViewById(view, id);
                        if (titleBarView != null) {
                            // title_bar is wrapped by IncludedEditBinding.bind as soon as it is
                            // found. A later failure discards that binding.
                            IncludedEditBinding titleBar = IncludedEditBinding.bind(titleBarView);
                            id = res.R.id.container;
                            LinearLayout container = ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = res.R.id.search_bar;
                                android.view.View searchBarView = ViewBindings.findChildViewById(view, id);
                                if (searchBarView != null) {
                                    IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(searchBarView);
                                    // A root other than RelativeLayout throws ClassCastException
                                    // here, after all seven lookups succeed.
                                    return new ThreeFieldFormBinding((RelativeLayout) view, firstEditText,
                                            secondEditText, thirdEditText, imageView, titleBar, container,
                                            searchBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName expands id into the
        // package:type/entry name shown in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
