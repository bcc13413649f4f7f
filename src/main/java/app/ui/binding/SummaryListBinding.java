/*
 * Gives typed references to the views of the summaryList layout: one button, four images, four
 * item layouts, the header and ten labels. Inflate inflates the layout and hands the root to bind.
 * Bind looks up twenty ids in a fixed order and wraps the header view in an
 * IncludedToolbarBinding. It builds the binding only when every lookup succeeds and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SummaryListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Field names differ from their ids. The images come from iconImage, startImage, centerImage and
   * endImage, and the layouts from the first to fourth item layouts. label9 comes from listLabel
   * and label10 from lastLabel.
   */
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final AppCompatImageView fourthImage;

  /**
   * Holds the nested binding built from the view with id ViewIds.header, not that view.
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

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * Parameter order differs from field order: label10 is followed by secondLayout, secondImage,
   * thirdLayout and thirdImage. Many parameters share a type (ten labels, four images, four
   * layouts), so a misordered call from bind still compiles.
   */
  private SummaryListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView firstImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout fourthLayout, @NonNull AppCompatImageView fourthImage,
      @NonNull IncludedToolbarBinding headerBinding, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label7,
      @NonNull AppCompatTextView label8, @NonNull AppCompatTextView label9,
      @NonNull AppCompatTextView label10, @NonNull LinearLayout secondLayout,
      @NonNull AppCompatImageView secondImage, @NonNull LinearLayout thirdLayout,
      @NonNull AppCompatImageView thirdImage) {
    this.rootView = rootView;
    this.button = button;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.fourthLayout = fourthLayout;
    this.fourthImage = fourthImage;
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
    this.secondLayout = secondLayout;
    this.secondImage = secondImage;
    this.thirdLayout = thirdLayout;
    this.thirdImage = thirdImage;
  }

  /**
   * Returns the root passed to bind, which after inflate is the inflated layout's root.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is not attached and takes no layout params from a container.
   */
  @NonNull
  public static SummaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException
   * after inflation.
   */
  @NonNull
  public static SummaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToRoot false keeps the return value the
    // layout root, not parent.
    View root = inflater.inflate(LayoutIds.summaryList, parent, false);
    // Adding after inflation keeps root as the view handed to bind; it goes after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // The first null lookup breaks past the return with id still holding that id. For example, if
    // the button and all four images are found but firstItemLayout is missing, id is
    // ViewIds.firstItemLayout and the fourteen later lookups are skipped.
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

      id = ViewIds.startImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.centerImage;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.endImage;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ViewIds.firstItemLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.secondItemLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.thirdItemLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ViewIds.fourthItemLayout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Anything thrown while binding the header propagates from here, ahead of the ten label
      // lookups.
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

      id = ViewIds.listLabel;
      AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = ViewIds.lastLabel;
      AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the cast needs the root to be a
      // RelativeLayout.
      return new SummaryListBinding((RelativeLayout) rootView, button, firstImage, firstLayout,
          fourthLayout, fourthImage, headerBinding, label1, label2, label3, label4, label5, label6,
          label7, label8, label9, label10, secondLayout, secondImage, thirdLayout, thirdImage);
    }
    // Only reached through a break; the int id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
