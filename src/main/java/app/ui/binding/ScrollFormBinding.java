/*
 * Binds the scroll_form layout's edit text, image, scroll view and text view, plus two included
 * bars, into one object of final fields. inflate produces the tree and delegates to bind, which
 * can also be used on its own. bind checks six IDs in a fixed nested order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding {
    /**
     * Private root, returned by getRoot; bind casts it from the view it was given.
     */
    private final RelativeLayout rootView;
    public final AppCompatEditText editText;
    public final AppCompatImageView imageView;
    public final IncludedEditBinding titleBar;
    public final IncludedToolbarBinding searchBar;
    public final ScrollView scrollView;
    public final AppCompatTextView textView;

    /**
     * Reached only from bind, once every looked-up view is known to be non-null.
     */
    private ScrollFormBinding(RelativeLayout rootView, AppCompatEditText editText,
            AppCompatImageView imageView, IncludedEditBinding titleBar, IncludedToolbarBinding searchBar,
            ScrollView scrollView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.searchBar = searchBar;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ScrollFormBinding inflate(android.view.LayoutInflater inflater) {
        // Null parent and no attachment: the view gets no parent layout params and the caller
        // places it.
        return inflate(inflater, null, false);
    }

    public static ScrollFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so bind receives the layout root, not the parent. Attaching
        // happens afterwards, and attachToParent true requires a non-null parent.
        android.view.View view = inflater.inflate(res.R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScrollFormBinding bind(android.view.View view) {
        // On failure id still holds the lookup that returned null. For example, if edit_text and
        // image_view resolve but title_bar is missing, the message names title_bar and the last
        // three lookups are skipped.
        int id;
        id = res.R.id.edit_text;
        AppCompatEditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = res.R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = res.R.id.title_bar;
                android.view.View titleBarView = ViewBindings.findChildViewById(view, id);
                if (titleBarView != null) {
                    IncludedEditBinding titleBar = IncludedEditBinding.bind(titleBarView);
                    id = res.R.id.search_bar;
                    android.view.View searchBarView = ViewBindings.findChildViewById(view, id);
                    if (searchBarView != null) {
                        // Both included bars are wrapped in their own bindings before scrollView
                        // is checked, so a missing scrollView or text_view discards them.
                        IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(searchBarView);
                        id = res.R.id.scrollView;
                        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                            id = res.R.id.text_view;
                            AppCompatTextView textView = ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // The root must be a RelativeLayout; any other type throws
                                // ClassCastException once all six lookups pass.
                                return new ScrollFormBinding((RelativeLayout) view, editText, imageView, titleBar,
                                        searchBar, scrollView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName converts id into the
        // package:type/entry text of the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
