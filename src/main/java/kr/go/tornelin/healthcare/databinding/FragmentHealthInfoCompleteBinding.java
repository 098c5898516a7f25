/*
 * Binds the health info completion layout to typed references: a BMI graph, a confetti animation,
 * several text views and two plain views. inflate builds the tree from the layout resource and
 * passes its root to bind. bind resolves the eleven children by id in the same order as the
 * fields. It either returns them together or throws for the first one that is absent. Each
 * instance is fixed once built, so binding again means calling bind or inflate again.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiGraph;

public final class FragmentHealthInfoCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HealthInfoBmiGraph bmiGraph;

  @NonNull
  public final LottieAnimationView lottieConfetti;

  @NonNull
  public final TextView tvHeightTitle;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvPointButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightTitle;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Typed only as View, so whatever view class sits under this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View vHeight;

  @NonNull
  public final View vWeight;

  private FragmentHealthInfoCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthInfoBmiGraph bmiGraph, @NonNull LottieAnimationView lottieConfetti,
      @NonNull TextView tvHeightTitle, @NonNull TextView tvHeightValue,
      @NonNull TextView tvInstruction, @NonNull TextView tvPointButton, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightTitle, @NonNull TextView tvWeightValue, @NonNull View vHeight,
      @NonNull View vWeight) {
    this.rootView = rootView;
    this.bmiGraph = bmiGraph;
    this.lottieConfetti = lottieConfetti;
    this.tvHeightTitle = tvHeightTitle;
    this.tvHeightValue = tvHeightValue;
    this.tvInstruction = tvInstruction;
    this.tvPointButton = tvPointButton;
    this.tvTitle = tvTitle;
    this.tvWeightTitle = tvWeightTitle;
    this.tvWeightValue = tvWeightValue;
    this.vHeight = vHeight;
    this.vWeight = vWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthInfoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthInfoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. With true it would return
    // the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_health_info_complete, parent, false);
    // Adding the view by hand after inflating keeps attaching optional while the parent still
    // decides layout params. A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthInfoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id set to the view that was
    // missing. If bmiGraph through tvWeightValue are found but vHeight is not, the error names
    // R.id.vHeight and vWeight is never searched.
    missingId: {
      id = R.id.bmiGraph;
      HealthInfoBmiGraph bmiGraph = ViewBindings.findChildViewById(rootView, id);
      if (bmiGraph == null) {
        break missingId;
      }

      id = R.id.lottieConfetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      id = R.id.tvHeightTitle;
      TextView tvHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightTitle == null) {
        break missingId;
      }

      id = R.id.tvHeightValue;
      TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvPointButton;
      TextView tvPointButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPointButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightTitle;
      TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.vHeight;
      View vHeight = ViewBindings.findChildViewById(rootView, id);
      if (vHeight == null) {
        break missingId;
      }

      id = R.id.vWeight;
      View vWeight = ViewBindings.findChildViewById(rootView, id);
      if (vWeight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast fails with ClassCastException if
      // the root view is not a ConstraintLayout.
      return new FragmentHealthInfoCompleteBinding((ConstraintLayout) rootView, bmiGraph,
          lottieConfetti, tvHeightTitle, tvHeightValue, tvInstruction, tvPointButton, tvTitle,
          tvWeightTitle, tvWeightValue, vHeight, vWeight);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
