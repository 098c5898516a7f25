/*
 * Binds the views of the activity_wearable_menstruation_setting layout to typed fields, so callers
 * reach them without their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, which always end in bind, or pass an already inflated root straight to bind.
 * bind looks up every required id under the root in a fixed order and wraps the nested app bar in
 * its own binding. Only then does it call the private constructor, so an instance exists only when
 * all of those views were found. A missing view ends the lookup with a NullPointerException that
 * names the resource, rather than leaving a null field.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Holds one final reference per looked-up view. None of them change after construction, so a
 * binding stays tied to the root it was built from.
 */
public final class ActivityWearableMenstruationSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a raw view but the nested binding built by LayoutCommonSeoulhealthAppbarBinding.bind from
   * the view with id appbar.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivOvulation;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ConstraintLayout llConfig;

  @NonNull
  public final ConstraintLayout llLast;

  @NonNull
  public final ConstraintLayout llMenstruationPeriod;

  @NonNull
  public final ConstraintLayout llMenstruationTitle;

  @NonNull
  public final ConstraintLayout llOvulation;

  @NonNull
  public final ConstraintLayout llPeriodDuration;

  @NonNull
  public final ConstraintLayout llStart;

  /**
   * Typed as SwitchCompat, so bind needs the view under this id to be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat swMenstruationTitle;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLastValue;

  @NonNull
  public final TextView tvMenstruationPeriod;

  @NonNull
  public final TextView tvMenstruationPeriodValue;

  @NonNull
  public final TextView tvMenstruationTitle;

  @NonNull
  public final TextView tvOvulation;

  @NonNull
  public final TextView tvOvulationValue;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodDuration;

  @NonNull
  public final TextView tvPeriodDurationValue;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartValue;

  /**
   * Private, so the only caller is bind, which checks each looked-up view for null before calling
   * it. The arguments follow the same order as the lookups there.
   */
  private ActivityWearableMenstruationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull ImageView ivLast,
      @NonNull ImageView ivOvulation, @NonNull ImageView ivStart,
      @NonNull ConstraintLayout llConfig, @NonNull ConstraintLayout llLast,
      @NonNull ConstraintLayout llMenstruationPeriod,
      @NonNull ConstraintLayout llMenstruationTitle, @NonNull ConstraintLayout llOvulation,
      @NonNull ConstraintLayout llPeriodDuration, @NonNull ConstraintLayout llStart,
      @NonNull SwitchCompat swMenstruationTitle, @NonNull TextView tvLast,
      @NonNull TextView tvLastValue, @NonNull TextView tvMenstruationPeriod,
      @NonNull TextView tvMenstruationPeriodValue, @NonNull TextView tvMenstruationTitle,
      @NonNull TextView tvOvulation, @NonNull TextView tvOvulationValue,
      @NonNull TextView tvPeriod, @NonNull TextView tvPeriodDuration,
      @NonNull TextView tvPeriodDurationValue, @NonNull TextView tvStart,
      @NonNull TextView tvStartValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivLast = ivLast;
    this.ivOvulation = ivOvulation;
    this.ivStart = ivStart;
    this.llConfig = llConfig;
    this.llLast = llLast;
    this.llMenstruationPeriod = llMenstruationPeriod;
    this.llMenstruationTitle = llMenstruationTitle;
    this.llOvulation = llOvulation;
    this.llPeriodDuration = llPeriodDuration;
    this.llStart = llStart;
    this.swMenstruationTitle = swMenstruationTitle;
    this.tvLast = tvLast;
    this.tvLastValue = tvLastValue;
    this.tvMenstruationPeriod = tvMenstruationPeriod;
    this.tvMenstruationPeriodValue = tvMenstruationPeriodValue;
    this.tvMenstruationTitle = tvMenstruationTitle;
    this.tvOvulation = tvOvulation;
    this.tvOvulationValue = tvOvulationValue;
    this.tvPeriod = tvPeriod;
    this.tvPeriodDuration = tvPeriodDuration;
    this.tvPeriodDurationValue = tvPeriodDurationValue;
    this.tvStart = tvStart;
    this.tvStartValue = tvStartValue;
  }

  /**
   * Returns the root given to bind; every bound field was found among its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller has to place it somewhere itself.
   */
  @NonNull
  public static ActivityWearableMenstruationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching is done by
   * parent.addView below rather than by the inflater.
   */
  @NonNull
  public static ActivityWearableMenstruationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent. A non-null
    // parent is still used by the inflater to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_wearable_menstruation_setting, parent, false);
    // Attaching happens before bind, so if bind then throws, the inflated root is already a child
    // of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookups as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root: the cast at the end throws
   * ClassCastException for any other root type, even after every lookup succeeds. Each lookup
   * result is also cast to its field type, so a view found under the right id but of another class
   * throws as well.
   */
  @NonNull
  public static ActivityWearableMenstruationSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in field order, so when several views are missing, the error names the first one
    // checked. For example, if ivStart and tvLast are both absent, the message names ivStart.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id is
      // never matched here.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is wrapped right away, before the remaining lookups, so its binding is built
      // even if a later view turns out to be missing.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.ivLast;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivOvulation;
      ImageView ivOvulation = ViewBindings.findChildViewById(rootView, id);
      if (ivOvulation == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llConfig;
      ConstraintLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.llLast;
      ConstraintLayout llLast = ViewBindings.findChildViewById(rootView, id);
      if (llLast == null) {
        break missingId;
      }

      id = R.id.llMenstruationPeriod;
      ConstraintLayout llMenstruationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationPeriod == null) {
        break missingId;
      }

      id = R.id.llMenstruationTitle;
      ConstraintLayout llMenstruationTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationTitle == null) {
        break missingId;
      }

      id = R.id.llOvulation;
      ConstraintLayout llOvulation = ViewBindings.findChildViewById(rootView, id);
      if (llOvulation == null) {
        break missingId;
      }

      id = R.id.llPeriodDuration;
      ConstraintLayout llPeriodDuration = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodDuration == null) {
        break missingId;
      }

      id = R.id.llStart;
      ConstraintLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.swMenstruationTitle;
      SwitchCompat swMenstruationTitle = ViewBindings.findChildViewById(rootView, id);
      if (swMenstruationTitle == null) {
        break missingId;
      }

      id = R.id.tvLast;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tvLastValue;
      TextView tvLastValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastValue == null) {
        break missingId;
      }

      id = R.id.tvMenstruationPeriod;
      TextView tvMenstruationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstruationPeriod == null) {
        break missingId;
      }

      id = R.id.tvMenstruationPeriodValue;
      TextView tvMenstruationPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstruationPeriodValue == null) {
        break missingId;
      }

      id = R.id.tvMenstruationTitle;
      TextView tvMenstruationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstruationTitle == null) {
        break missingId;
      }

      id = R.id.tvOvulation;
      TextView tvOvulation = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulation == null) {
        break missingId;
      }

      id = R.id.tvOvulationValue;
      TextView tvOvulationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulationValue == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodDuration;
      TextView tvPeriodDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDuration == null) {
        break missingId;
      }

      id = R.id.tvPeriodDurationValue;
      TextView tvPeriodDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDurationValue == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStartValue;
      TextView tvStartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValue == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityWearableMenstruationSettingBinding((ConstraintLayout) rootView, binding_appbar,
          ivLast, ivOvulation, ivStart, llConfig, llLast, llMenstruationPeriod, llMenstruationTitle,
          llOvulation, llPeriodDuration, llStart, swMenstruationTitle, tvLast, tvLastValue,
          tvMenstruationPeriod, tvMenstruationPeriodValue, tvMenstruationTitle, tvOvulation,
          tvOvulationValue, tvPeriod, tvPeriodDuration, tvPeriodDurationValue, tvStart,
          tvStartValue);
    }
    // getResourceName turns the failing numeric id into its package:type/name form, so the message
    // shows the layout name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
