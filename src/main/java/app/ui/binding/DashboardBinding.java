package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Holds references to the views of the dashboard layout: four cards, two image buttons, six icons,
 * a PhShimmerBannerAdView, three panels, an included footer and three text views. Instances come
 * only from bind, so every field is non-null. panelOne is the same object as the root view, not a
 * separate child.
 */
public final class DashboardBinding {
    private final RelativeLayout rootView;
    public final ConstraintLayout firstCard;
    public final ConstraintLayout secondCard;
    public final ConstraintLayout thirdCard;
    public final ConstraintLayout fourthCard;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageButton menuButton;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconSix;
    public final PhShimmerBannerAdView shimmerAdView;
    public final RelativeLayout panelOne;
    public final RelativeLayout panelTwo;
    public final RelativeLayout panelThree;
    public final AdFooterBinding adFooter;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;

    private DashboardBinding(RelativeLayout rootView, ConstraintLayout firstCard, ConstraintLayout secondCard,
            ConstraintLayout thirdCard, ConstraintLayout fourthCard, AppCompatImageButton closeButton,
            AppCompatImageButton menuButton, AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
            AppCompatImageView iconSix, PhShimmerBannerAdView shimmerAdView, RelativeLayout panelOne,
            RelativeLayout panelTwo, RelativeLayout panelThree, AdFooterBinding adFooter,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.shimmerAdView = shimmerAdView;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.adFooter = adFooter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root is neither attached nor given layout params from a
     * container.
     */
    public static DashboardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; parent is used only to build layout params.
     * attachToParent true adds the view afterwards with addView, which requires a non-null parent.
     */
    public static DashboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        android.view.View view = inflater.inflate(res.R.layout.dashboard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Walks twenty lookups in a fixed order and stops at the first view that is absent. id always
     * holds the id of the current lookup. The thrown message therefore names the first absent view
     * in this order, not every missing one.
     */
    public static DashboardBinding bind(android.view.View view) {
        int id;
        id = res.R.id.first_card;
        ConstraintLayout firstCard = ViewBindings.findChildViewById(view, id);
        if (firstCard != null) {
            id = res.R.id.second_card;
            ConstraintLayout secondCard = ViewBindings.findChildViewById(view, id);
            if (secondCard != null) {
                id = res.R.id.third_card;
                ConstraintLayout thirdCard = ViewBindings.findChildViewById(view, id);
                if (thirdCard != null) {
                    id = res.R.id.fourth_card;
                    ConstraintLayout fourthCard = ViewBindings.findChildViewById(view, id);
                    if (fourthCard != null) {
                        id = res.R.id.close_button;
                        AppCompatImageButton closeButton = ViewBindings.findChildViewById(view, id);
                        if (closeButton != null) {
                            id = res.R.id.menu_button;
                            AppCompatImageButton menuButton = ViewBindings.findChildViewById(view, id);
                            if (menuButton != null) {
                                id = res.R.id.icon_one;
                                AppCompatImageView iconOne = ViewBindings.findChildViewById(view, id);
                                if (iconOne != null) {
                                    id = res.R.id.icon_two;
                                    AppCompatImageView iconTwo = ViewBindings.findChildViewById(view, id);
                                    if (iconTwo != null) {
                                        id = res.R.id.icon_three;
                                        AppCompatImageView iconThree = ViewBindings.findChildViewById(view, id);
                                        if (iconThree != null) {
                                            id = res.R.id.icon_four;
                                            AppCompatImageView iconFour = ViewBindings.findChildViewById(view, id);
                                            if (iconFour != null) {
                                                id = res.R.id.icon_five;
                                                AppCompatImageView iconFive = ViewBindings.findChildViewById(view, id);
                                                if (iconFive != null) {
                                                    id = res.R.id.icon_six;
                                                    AppCompatImageView iconSix = ViewBindings.findChildViewById(view, id);
                                                    if (iconSix != null) {
                                                        // The ad view is cast to PhShimmerBannerAdView. A
                                                        // view of any other type with this id throws
                                                        // ClassCastException rather than the missing-view
                                                        // error.
                                                        id = res.R.id.shimmerAdView;
                                                        PhShimmerBannerAdView shimmerAdView = ViewBindings.findChildViewById(view,
                                                                id);
                                                        if (shimmerAdView != null) {
                                                            // The root is cast only after every earlier view is
                                                            // found. If one of those is absent, the missing-view
                                                            // error is thrown even when the root is not a
                                                            // RelativeLayout. Otherwise the cast fails here with
                                                            // ClassCastException.
                                                            RelativeLayout rootView = (RelativeLayout) view;
                                                            // No lookup is made for a first panel. The root
                                                            // itself is passed as panelOne below, so the panel
                                                            // lookups begin with panel_2.
                                                            id = res.R.id.panel_2;
                                                            RelativeLayout panelTwo = ViewBindings.findChildViewById(view, id);
                                                            if (panelTwo != null) {
                                                                id = res.R.id.panel_3;
                                                                RelativeLayout panelThree = ViewBindings.findChildViewById(view,
                                                                        id);
                                                                if (panelThree != null) {
                                                                    id = res.R.id.ad_footer;
                                                                    android.view.View adFooterView = ViewBindings.findChildViewById(view, id);
                                                                    if (adFooterView != null) {
                                                                        // The footer view is wrapped in its own binding
                                                                        // before the text views are resolved.
                                                                        AdFooterBinding adFooter = AdFooterBinding.bind(adFooterView);
                                                                        id = res.R.id.title_text;
                                                                        AppCompatTextView titleText = ViewBindings.findChildViewById(view,
                                                                                id);
                                                                        if (titleText != null) {
                                                                            id = res.R.id.subtitle_text;
                                                                            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view,
                                                                                    id);
                                                                            if (subtitleText != null) {
                                                                                id = res.R.id.caption_text;
                                                                                AppCompatTextView captionText = ViewBindings.findChildViewById(view,
                                                                                        id);
                                                                                if (captionText != null) {
                                                                                    // rootView appears twice in this call: once as the
                                                                                    // root and once in the panelOne position.
                                                                                    return new DashboardBinding(rootView, firstCard,
                                                                                            secondCard, thirdCard, fourthCard, closeButton,
                                                                                            menuButton, iconOne, iconTwo, iconThree, iconFour,
                                                                                            iconFive, iconSix, shimmerAdView, rootView,
                                                                                            panelTwo, panelThree, adFooter, titleText,
                                                                                            subtitleText, captionText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
