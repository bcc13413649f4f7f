/*
 * Gives typed references to the views of the summaryCard layout: one button, three images, the
 * header and ten labels. Inflate inflates the layout and passes the root to bind. Bind looks up
 * the fifteen ids in order and wraps the header view in an IncludedToolbarBinding. It constructs
 * the binding only when all are present and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SummaryCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from their ids: button comes from ViewIds.actionButton, the images from
   * iconImage, cardImage and endImage, label9 from cardLabel and label10 from lastLabel.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * Holds the nested binding made from the view with id ViewIds.header, not that view.
   */
  @NonNull
  public final IncludedToolbarBinding headerBinding;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label10;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  @NonNull
  public final AppCompatTextView label7;

  @NonNull
  public final AppCompatTextView label8;

  @NonNull
  public final AppCompatTextView label9;

  /**
   * The ten label parameters share one type and the three image parameters another, so bind must
   * pass them in exactly this order; a swap still compiles.
   */
  private SummaryCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull IncludedToolbarBinding headerBinding,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
      @NonNull AppCompatTextView label3, @NonNull AppCompatTextView label4,
      @NonNull AppCompatTextView label5, @NonNull AppCompatTextView label6,
      @NonNull AppCompatTextView label7, @NonNull AppCompatTextView label8,
      @NonNull AppCompatTextView label9, @NonNull AppCompatTextView label10) {
    this.rootView = rootView;
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.headerBinding = headerBinding;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout params for the root
    // without adding it, so root stays the layout's own root.
    View root = inflater.inflate(LayoutIds.summaryCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run in this order, and the first null jumps past the return with id still set. For
    // example, if button and iconImage exist but cardImage does not, id is ViewIds.cardImage and
    // the twelve later lookups never run.
    missingId: {
      id = ViewIds.actionButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.cardImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.endImage;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Anything thrown while binding the header propagates here, before any label is checked.
      IncludedToolbarBinding headerBinding = IncludedToolbarBinding.bind(headerView);

      id = ViewIds.firstLabel;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.fourthLabel;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = ViewIds.fifthLabel;
      AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = ViewIds.sixthLabel;
      AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = ViewIds.seventhLabel;
      AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = ViewIds.eighthLabel;
      AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel;
      AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = ViewIds.lastLabel;
      AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new SummaryCardBinding((RelativeLayout) rootView, button, firstImage, secondImage,
          thirdImage, headerBinding, label1, label2, label3, label4, label5, label6, label7, label8,
          label9, label10);
    }
    // Only reached by a break; getResourceName gives the id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
