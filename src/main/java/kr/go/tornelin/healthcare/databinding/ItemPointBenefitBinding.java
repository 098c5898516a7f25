/*
 * Wraps the item_point_benefit layout so callers get typed references to its icon, title, content
 * text, state badge, dim overlay and divider instead of looking each one up by id. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated view straight to bind. bind checks all six required children before building
 * anything, so a returned binding never holds a null view. A layout that lacks any of them fails
 * at once, with the name of the first missing id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemPointBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root itself, not by finding a
   * child, so both fields refer to the outer ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivPointBenefitIcon;

  @NonNull
  public final TextView tvPointBenefitContent;

  @NonNull
  public final TextView tvPointBenefitTitle;

  @NonNull
  public final TextView tvStateBadge;

  @NonNull
  public final View vDim;

  @NonNull
  public final View vDivider;

  private ItemPointBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivPointBenefitIcon,
      @NonNull TextView tvPointBenefitContent, @NonNull TextView tvPointBenefitTitle,
      @NonNull TextView tvStateBadge, @NonNull View vDim, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivPointBenefitIcon = ivPointBenefitIcon;
    this.tvPointBenefitContent = tvPointBenefitContent;
    this.tvPointBenefitTitle = tvPointBenefitTitle;
    this.tvStateBadge = tvStateBadge;
    this.vDim = vDim;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no parent to build layout params from,
    // and the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than the
    // parent, which bind needs. A non-null parent still supplies layout params, and attaching is
    // then done by hand; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_point_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set just before each lookup and the checks run in a fixed order. For example, if
    // tvPointBenefitTitle and vDim are both absent, the loop stops at tvPointBenefitTitle and the
    // error names it.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivPointBenefitIcon;
      ImageView ivPointBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointBenefitIcon == null) {
        break missingId;
      }

      id = R.id.tvPointBenefitContent;
      TextView tvPointBenefitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPointBenefitContent == null) {
        break missingId;
      }

      id = R.id.tvPointBenefitTitle;
      TextView tvPointBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tvStateBadge;
      TextView tvStateBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStateBadge == null) {
        break missingId;
      }

      id = R.id.vDim;
      View vDim = ViewBindings.findChildViewById(rootView, id);
      if (vDim == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemPointBenefitBinding((ConstraintLayout) rootView, clParent, ivPointBenefitIcon,
          tvPointBenefitContent, tvPointBenefitTitle, tvStateBadge, vDim, vDivider);
    }
    // Reached only through a break, when id holds the id that was not found; getResourceName turns
    // it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
