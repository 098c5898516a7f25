/*
 * Maps the water dialog layout onto typed fields: minus and plus images, a water label, a count
 * text with a neighbouring count text, date title and date detail texts, and a main title. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up all eight
 * children and constructs the binding only when none is missing. Each field is final and lies
 * under the ConstraintLayout returned by getRoot.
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

public final class DialogWaterBinding implements ViewBinding {
  /**
   * Top view. bind casts the incoming view to this type, so the layout must be topped by a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWaterCountMinus;

  @NonNull
  public final ImageView ivWaterCountPlus;

  @NonNull
  public final TextView tvWater;

  @NonNull
  public final TextView tvWaterCount;

  @NonNull
  public final TextView tvWaterCountL;

  @NonNull
  public final TextView tvWaterDateDetail;

  @NonNull
  public final TextView tvWaterDateTitle;

  @NonNull
  public final TextView tvWaterMainTitle;

  /**
   * Reachable only through bind, so each field is known to be non-null.
   */
  private DialogWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWaterCountMinus, @NonNull ImageView ivWaterCountPlus,
      @NonNull TextView tvWater, @NonNull TextView tvWaterCount, @NonNull TextView tvWaterCountL,
      @NonNull TextView tvWaterDateDetail, @NonNull TextView tvWaterDateTitle,
      @NonNull TextView tvWaterMainTitle) {
    this.rootView = rootView;
    this.ivWaterCountMinus = ivWaterCountMinus;
    this.ivWaterCountPlus = ivWaterCountPlus;
    this.tvWater = tvWater;
    this.tvWaterCount = tvWaterCount;
    this.tvWaterCountL = tvWaterCountL;
    this.tvWaterDateDetail = tvWaterDateDetail;
    this.tvWaterDateTitle = tvWaterDateTitle;
    this.tvWaterMainTitle = tvWaterMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with no parent and no attaching; the returned root is detached until
   * the caller adds it.
   */
  @NonNull
  public static DialogWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's top view. A given parent then only
    // supplies layout params until the branch below adds the view.
    View root = inflater.inflate(R.layout.dialog_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records its resource id in id before searching. On the first null, for example a
   * missing ivWaterCountPlus, control leaves the block with id still set to that view, skipping
   * the remaining six lookups.
   */
  @NonNull
  public static DialogWaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivWaterCountMinus;
      ImageView ivWaterCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterCountMinus == null) {
        break missingId;
      }

      id = R.id.ivWaterCountPlus;
      ImageView ivWaterCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterCountPlus == null) {
        break missingId;
      }

      id = R.id.tvWater;
      TextView tvWater = ViewBindings.findChildViewById(rootView, id);
      if (tvWater == null) {
        break missingId;
      }

      id = R.id.tvWaterCount;
      TextView tvWaterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCount == null) {
        break missingId;
      }

      id = R.id.tvWaterCountL;
      TextView tvWaterCountL = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCountL == null) {
        break missingId;
      }

      id = R.id.tvWaterDateDetail;
      TextView tvWaterDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDateDetail == null) {
        break missingId;
      }

      id = R.id.tvWaterDateTitle;
      TextView tvWaterDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDateTitle == null) {
        break missingId;
      }

      id = R.id.tvWaterMainTitle;
      TextView tvWaterMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterMainTitle == null) {
        break missingId;
      }

      return new DialogWaterBinding((ConstraintLayout) rootView, ivWaterCountMinus,
          ivWaterCountPlus, tvWater, tvWaterCount, tvWaterCountL, tvWaterDateDetail,
          tvWaterDateTitle, tvWaterMainTitle);
    }
    // Entered only through a break. Converts the remembered id into its resource name so the
    // exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
