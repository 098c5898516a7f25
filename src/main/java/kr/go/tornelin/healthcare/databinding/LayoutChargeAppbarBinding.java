/*
 * Wraps the layout_charge_appbar layout in a holder for a back image view and two text views,
 * tvGPoint and tvTitle. inflate builds the views and calls bind. bind looks up ivBack, tvGPoint
 * and tvTitle in that order and throws a NullPointerException naming the first that is absent.
 * When every lookup succeeds, it returns a holder whose public fields give direct access to those
 * views.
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

public final class LayoutChargeAppbarBinding implements ViewBinding {
  /**
   * Root view of the app bar, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGPoint;

  @NonNull
  public final TextView tvTitle;

  private LayoutChargeAppbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvGPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvGPoint = tvGPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand means the view is added to parent only when
    // asked. parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_charge_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeAppbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, with id left on the view that was not
    // found.
    missingId: {
      // ivBack is checked first, so when several views are absent the message names the earliest
      // in this order.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvGPoint;
      TextView tvGPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvGPoint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root is of another
      // type.
      return new LayoutChargeAppbarBinding((ConstraintLayout) rootView, ivBack, tvGPoint, tvTitle);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
