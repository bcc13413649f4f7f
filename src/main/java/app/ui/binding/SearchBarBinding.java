/*
 * Gives typed references to the views of the searchBar layout. Inflate inflates the layout and
 * hands its root to bind, which looks up seven ids in a fixed order. The views with ids
 * includedEdit and header are wrapped in their own nested bindings. The first missing id stops the
 * lookups and raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  /**
   * Holds the nested binding that IncludedEditBinding.bind builds from the view with id
   * ViewIds.includedEdit, not that view itself.
   */
  @NonNull
  public final IncludedEditBinding includedEditBinding;

  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Looked up as ViewIds.editLayout, not by a content id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IncludedToolbarBinding headerBinding;

  @NonNull
  public final AppCompatEditText secondEditText;

  /**
   * Parameter order differs from field order. The two AppCompatEditText parameters share a type,
   * so swapping them in the call from bind still compiles.
   */
  private SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText firstEditText,
      @NonNull AppCompatEditText secondEditText, @NonNull AppCompatImageButton clearButton,
      @NonNull AppCompatImageView iconImage, @NonNull IncludedEditBinding includedEditBinding,
      @NonNull LinearLayout contentLayout, @NonNull IncludedToolbarBinding headerBinding) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.includedEditBinding = includedEditBinding;
    this.firstEditText = firstEditText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.secondEditText = secondEditText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws after the layout is
   * already inflated.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // A null lookup breaks here with id still naming the failing view. For example, a missing
    // clearButton leaves id at ViewIds.clearButton, and the iconImage, includedEdit, editLayout
    // and header lookups are skipped.
    missingId: {
      id = ViewIds.firstEditText;
      AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ViewIds.secondEditText;
      AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ViewIds.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.includedEdit;
      View includedEditView = ViewBindings.findChildViewById(rootView, id);
      if (includedEditView == null) {
        break missingId;
      }
      // Runs before editLayout and header are checked, so an exception from it surfaces ahead of
      // any missing-view error for those ids.
      IncludedEditBinding includedEditBinding = IncludedEditBinding.bind(includedEditView);

      id = ViewIds.editLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      IncludedToolbarBinding headerBinding = IncludedToolbarBinding.bind(headerView);

      return new SearchBarBinding((RelativeLayout) rootView, firstEditText, secondEditText,
          clearButton, iconImage, includedEditBinding, contentLayout, headerBinding);
    }
    // Only reached through a break; the int id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
