/*
 * Gives typed, final access to the children of the image_button_form layout. inflate creates the
 * view tree and hands it to bind, and bind can also wrap a root inflated elsewhere. bind looks up
 * seven required views in a fixed order, turns the title_bar and search_bar includes into their
 * own bindings, and throws a NullPointerException naming the first ID it could not find. It
 * matches the button form except that the action control is an AppCompatImageButton and the two
 * fields use first_field and second_field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonFormBinding {
    /**
     * The layout root, exposed only through getRoot.
     */
    private final RelativeLayout rootView;
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;
    public final AppCompatImageButton imageButton;
    public final AppCompatImageView imageView;
    public final IncludedEditBinding titleBar;
    public final LinearLayout container;
    public final IncludedToolbarBinding searchBar;

    /**
     * Only bind calls this, after every looked-up view has passed a null check.
     */
    private ImageButtonFormBinding(RelativeLayout rootView, AppCompatEditText firstEditText,
            AppCompatEditText secondEditText, AppCompatImageButton imageButton,
            AppCompatImageView imageView, IncludedEditBinding titleBar, LinearLayout container,
            IncludedToolbarBinding searchBar) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.container = container;
        this.searchBar = searchBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImageButtonFormBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller adds getRoot() to a view
        // hierarchy later.
        return inflate(inflater, null, false);
    }

    public static ImageButtonFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Attachment is kept out of the inflater so the returned view is always the layout root
        // that bind expects. parent still supplies layout params when it is non-null. It must be
        // non-null whenever attachToParent is true, or addView fails.
        android.view.View view = inflater.inflate(res.R.layout.image_button_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageButtonFormBinding bind(android.view.View view) {
        // id tracks the lookup in progress. On the first null result, control leaves every
        // enclosing if and the exception reports exactly that ID. If first_field and second_field
        // exist but image_button does not, the message names image_button and the image_view,
        // title_bar, container and search_bar lookups never run.
        int id;
        id = res.R.id.first_field;
        AppCompatEditText firstEditText = ViewBindings.findChildViewById(view, id);
        if (firstEditText != null) {
            id = res.R.id.second_field;
            AppCompatEditText secondEditText = ViewBindings.findChildViewById(view, id);
            if (secondEditText != null) {
                id = res.R.id.image_button;
                AppCompatImageButton imageButton = ViewBindings.findChildViewById(view, id);
                if (imageButton != null) {
                    id = res.R.id.image_view;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = res.R.id.title_bar;
                        android.view.View titleBarView = ViewBindings.findChildViewById(view, id);
                        if (titleBarView != null) {
                            // The included title_bar view is wrapped by IncludedEditBinding.bind
                            // before container is checked. If a later lookup fails, that binding
                            // is dropped along with the rest.
                            IncludedEditBinding titleBar = IncludedEditBinding.bind(titleBarView);
                            id = res.R.id.container;
                            LinearLayout container = ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = res.R.id.search_bar;
                                android.view.View searchBarView = ViewBindings.findChildViewById(view, id);
                                if (searchBarView != null) {
                                    IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(searchBarView);
                                    // The cast assumes a RelativeLayout root and throws
                                    // ClassCastException otherwise, but only after all seven
                                    // lookups succeed.
                                    return new ImageButtonFormBinding((RelativeLayout) view, firstEditText,
                                            secondEditText, imageButton, imageView, titleBar, container,
                                            searchBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this point; the message carries the full resource name of
        // the missing ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
