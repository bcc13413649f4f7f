/*
 * Wraps a footer view that already exists, such as an included layout, since there is no inflate
 * here. bind finds the three buttons and the message among the view's descendants and throws a
 * NullPointerException naming the first id it cannot find. It then casts the root to
 * RelativeLayout, which throws ClassCastException for any other root type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the footer included in the dashboard: a message and three buttons. The buttons use
 * the ids that MainActivity.onClick matches (feedback, support, help).
 */
public final class AdFooterBinding {
    private final RelativeLayout root;
    public final AppCompatTextView firstButton;
    public final AppCompatTextView secondButton;
    public final AppCompatTextView thirdButton;
    public final AppCompatTextView message;

    private AdFooterBinding(RelativeLayout root, AppCompatTextView firstButton, AppCompatTextView secondButton, AppCompatTextView thirdButton, AppCompatTextView message) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.message = message;
    }

    public RelativeLayout getRoot() { return root; }

    /**
     * Fields are named by position but filled from the feedback, support and help ids in that
     * order, so firstButton is the feedback view. Swapping two ids here swaps which view each
     * field holds, while the ids a click handler matches stay the same.
     */
    public static AdFooterBinding bind(View view) {
        int id = res.ViewIds.feedbackButton;
        AppCompatTextView firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.supportButton;
        AppCompatTextView secondButton = ViewBindings.findChildViewById(view, id);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.helpButton;
        AppCompatTextView thirdButton = ViewBindings.findChildViewById(view, id);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.message;
        AppCompatTextView message = ViewBindings.findChildViewById(view, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast comes last, so every child lookup has already succeeded when a wrong root type
        // fails.
        return new AdFooterBinding((RelativeLayout) view, firstButton, secondButton, thirdButton, message);
    }
}
