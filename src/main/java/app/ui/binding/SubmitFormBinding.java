/*
 * Holds the views of a submit form: a button, two text inputs, two images, two spinners, a
 * caption, a scroll view and the toolbar section. bind looks each one up by ID in field order and
 * stops at the first absent one. The inflate overloads create the tree from
 * res.LayoutIds.submitForm and then call bind. The instance only stores references; reading input
 * text or handling the button is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class SubmitFormBinding {
    private final RelativeLayout root;
    public final AppCompatButton submitButton;
    /**
     * textInput and secondInput share a type, as do the two images and the two spinners, so the
     * constructor call in bind must keep their positions; swapping two still compiles but binds
     * the wrong view.
     */
    public final AppCompatEditText textInput;
    public final AppCompatEditText secondInput;
    /**
     * image1 is read from res.ViewIds.formImage and image2 from res.ViewIds.image, so the field
     * numbers do not follow the ID names.
     */
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    public final IncludedToolbarBinding titleBar;
    public final ScrollView scroll;
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner secondSpinner;
    public final AppCompatTextView caption;

    private SubmitFormBinding(RelativeLayout root, AppCompatButton submitButton, AppCompatEditText textInput, AppCompatEditText secondInput, AppCompatImageView image1, AppCompatImageView image2, IncludedToolbarBinding titleBar, ScrollView scroll, AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner, AppCompatTextView caption) {
        this.root = root;
        this.submitButton = submitButton;
        this.textInput = textInput;
        this.secondInput = secondInput;
        this.image1 = image1;
        this.image2 = image2;
        this.titleBar = titleBar;
        this.scroll = scroll;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.caption = caption;
    }

    public RelativeLayout getRoot() { return root; }

    /**
     * Performs ten direct lookups plus the toolbar binding. Each result is cast to the declared
     * field type on assignment, so a view of the wrong class throws ClassCastException, while an
     * absent one throws NullPointerException naming the resource. Lookups after the first failure
     * never run.
     */
    public static SubmitFormBinding bind(View view) {
        int id = res.ViewIds.submitButton;
        AppCompatButton submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.textInput;
        AppCompatEditText textInput = ViewBindings.findChildViewById(view, id);
        if (textInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.secondInput;
        AppCompatEditText secondInput = ViewBindings.findChildViewById(view, id);
        if (secondInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.formImage;
        AppCompatImageView image1 = ViewBindings.findChildViewById(view, id);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.image;
        AppCompatImageView image2 = ViewBindings.findChildViewById(view, id);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.titleBar;
        View titleBarView = ViewBindings.findChildViewById(view, id);
        if (titleBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The toolbar binding is built before scroll, the spinners and caption are looked up, so
        // an error raised inside it hides any later missing view.
        IncludedToolbarBinding titleBar = IncludedToolbarBinding.bind(titleBarView);
        id = res.ViewIds.scroll;
        ScrollView scroll = ViewBindings.findChildViewById(view, id);
        if (scroll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.firstSpinner;
        AppCompatSpinner firstSpinner = ViewBindings.findChildViewById(view, id);
        if (firstSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.secondSpinner;
        AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(view, id);
        if (secondSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.caption;
        AppCompatTextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast to RelativeLayout only here, after every child has been found.
        return new SubmitFormBinding((RelativeLayout) view, submitButton, textInput, secondInput, image1, image2, titleBar, scroll, firstSpinner, secondSpinner, caption);
    }

    public static SubmitFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubmitFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but the view is attached only through addView
        // below. That call needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(res.LayoutIds.submitForm, parent, false);
        if (attachToParent) { parent.addView(view); }
        return bind(view);
    }
}
