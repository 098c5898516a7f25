/*
 * Turns the activity_wearable_stress_setting layout into typed fields for a settings screen. The
 * screen has a switch, six LinearLayouts and five TextViews under a shared appbar. inflate builds
 * the view tree and always finishes through bind. bind checks thirteen required ids in a fixed
 * order and throws a NullPointerException that names the first one it does not find. The finished
 * binding holds only direct references to views owned by the inflated tree and has no other state.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * The private constructor means instances come only from bind, which calls it after every lookup
 * succeeded, so no public field is ever null.
 */
public final class ActivityWearableStressSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llCritical;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final SwitchCompat swStressTitle;

  @NonNull
  public final TextView tvCriticalValue;

  @NonNull
  public final TextView tvEndValue;

  @NonNull
  public final TextView tvIntervalValue;

  @NonNull
  public final TextView tvStartValue;

  @NonNull
  public final TextView tvWeekValue;

  private ActivityWearableStressSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull LinearLayout llConfig,
      @NonNull LinearLayout llCritical, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llInterval, @NonNull LinearLayout llStart, @NonNull LinearLayout llWeek,
      @NonNull SwitchCompat swStressTitle, @NonNull TextView tvCriticalValue,
      @NonNull TextView tvEndValue, @NonNull TextView tvIntervalValue,
      @NonNull TextView tvStartValue, @NonNull TextView tvWeekValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llConfig = llConfig;
    this.llCritical = llCritical;
    this.llEnd = llEnd;
    this.llInterval = llInterval;
    this.llStart = llStart;
    this.llWeek = llWeek;
    this.swStressTitle = swStressTitle;
    this.tvCriticalValue = tvCriticalValue;
    this.tvEndValue = tvEndValue;
    this.tvIntervalValue = tvIntervalValue;
    this.tvStartValue = tvStartValue;
    this.tvWeekValue = tvWeekValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableStressSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableStressSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root, which bind needs. The
    // manual addView then honours attachToParent; a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_wearable_stress_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableStressSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit; id always carries the last id tried,
    // which the throw below reports.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar view is handed to the nested binding's bind, and callers reach its views
      // through the appbar field.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      // Lookups run in this order, so when several views are missing only the first is reported.
      // Example: with llEnd and tvWeekValue both absent, the break happens at llEnd and
      // tvWeekValue is never checked.
      id = R.id.llConfig;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.llCritical;
      LinearLayout llCritical = ViewBindings.findChildViewById(rootView, id);
      if (llCritical == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llInterval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.llWeek;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.swStressTitle;
      SwitchCompat swStressTitle = ViewBindings.findChildViewById(rootView, id);
      if (swStressTitle == null) {
        break missingId;
      }

      id = R.id.tvCriticalValue;
      TextView tvCriticalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticalValue == null) {
        break missingId;
      }

      id = R.id.tvEndValue;
      TextView tvEndValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValue == null) {
        break missingId;
      }

      id = R.id.tvIntervalValue;
      TextView tvIntervalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalValue == null) {
        break missingId;
      }

      id = R.id.tvStartValue;
      TextView tvStartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValue == null) {
        break missingId;
      }

      id = R.id.tvWeekValue;
      TextView tvWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekValue == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even after all children were found.
      return new ActivityWearableStressSettingBinding((LinearLayout) rootView, binding_appbar,
          llConfig, llCritical, llEnd, llInterval, llStart, llWeek, swStressTitle, tvCriticalValue,
          tvEndValue, tvIntervalValue, tvStartValue, tvWeekValue);
    }
    // getResourceName turns the int id into its package:id/name form so the error shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
