/*
 * Collects the summary layout's two icons, two linear panels, three text labels and an included
 * search_bar into one object of final fields. inflate creates the tree and passes it to bind,
 * which can also be applied to an existing root. bind performs eight lookups in a fixed nested
 * order and throws a NullPointerException naming the first ID that is absent. Unlike the form
 * bindings there is no title_bar include, and several fields are looked up under IDs whose names
 * differ from the field names.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding {
    private final RelativeLayout rootView;
    /**
     * Looked up under image_view.
     */
    public final AppCompatImageView leftIcon;
    /**
     * Looked up under icon_three.
     */
    public final AppCompatImageView rightIcon;
    public final LinearLayout firstPanel;
    public final IncludedToolbarBinding searchBar;
    public final AppCompatTextView labelOne;
    /**
     * Looked up under subtitle_text.
     */
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final LinearLayout secondPanel;

    /**
     * Only bind calls this, once all eight lookups are non-null.
     */
    private SummaryBinding(RelativeLayout rootView, AppCompatImageView leftIcon,
            AppCompatImageView rightIcon, LinearLayout firstPanel, IncludedToolbarBinding searchBar,
            AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
            LinearLayout secondPanel) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstPanel = firstPanel;
        this.searchBar = searchBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.secondPanel = secondPanel;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SummaryBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static SummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Attachment is kept out of the inflater so bind receives the layout root. attachToParent
        // true with a null parent makes addView throw.
        android.view.View view = inflater.inflate(res.R.layout.summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SummaryBinding bind(android.view.View view) {
        // id keeps the ID of the lookup just tried. If leftIcon, rightIcon and first_panel resolve
        // but search_bar does not, the exception names search_bar and the four label and panel
        // lookups are skipped.
        int id;
        id = res.R.id.image_view;
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(view, id);
        if (leftIcon != null) {
            id = res.R.id.icon_three;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon != null) {
                id = res.R.id.first_panel;
                LinearLayout firstPanel = ViewBindings.findChildViewById(view, id);
                if (firstPanel != null) {
                    id = res.R.id.search_bar;
                    android.view.View searchBarView = ViewBindings.findChildViewById(view, id);
                    if (searchBarView != null) {
                        // search_bar is an include, so it is wrapped by
                        // IncludedToolbarBinding.bind. That binding is discarded if any later
                        // lookup fails.
                        IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(searchBarView);
                        id = res.R.id.label_one;
                        AppCompatTextView labelOne = ViewBindings.findChildViewById(view, id);
                        if (labelOne != null) {
                            id = res.R.id.subtitle_text;
                            AppCompatTextView labelTwo = ViewBindings.findChildViewById(view, id);
                            if (labelTwo != null) {
                                id = res.R.id.label_three;
                                AppCompatTextView labelThree = ViewBindings.findChildViewById(view, id);
                                if (labelThree != null) {
                                    id = res.R.id.second_panel;
                                    LinearLayout secondPanel = ViewBindings.findChildViewById(view, id);
                                    if (secondPanel != null) {
                                        // The cast requires a RelativeLayout root and throws
                                        // ClassCastException otherwise, only after all eight
                                        // lookups pass.
                                        return new SummaryBinding((RelativeLayout) view, leftIcon, rightIcon,
                                                firstPanel, searchBar, labelOne, labelTwo, labelThree,
                                                secondPanel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here; the message carries that ID's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
