/*
 * Binds the activity_wearable_heart_rate_setting layout: an included app bar, an upper row, two
 * SwitchCompat toggles and a text for the maximum value. inflate builds the layout unattached and
 * passes its root to bind. bind fetches the ids in field order and wraps the app bar include in
 * its own binding. It constructs the object only when nothing is missing. A failed lookup raises a
 * NullPointerException carrying that id's resource name.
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

public final class ActivityWearableHeartRateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final LinearLayout llHeartRateUpper;

  /**
   * swHeartRateAuto and swHeartRateSetting are both SwitchCompat, so each id must name that class
   * in the layout.
   */
  @NonNull
  public final SwitchCompat swHeartRateAuto;

  @NonNull
  public final SwitchCompat swHeartRateSetting;

  /**
   * A plain TextView reference; whatever it displays is set by the code that holds the binding.
   */
  @NonNull
  public final TextView tvMaxValue;

  private ActivityWearableHeartRateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull LinearLayout llHeartRateUpper,
      @NonNull SwitchCompat swHeartRateAuto, @NonNull SwitchCompat swHeartRateSetting,
      @NonNull TextView tvMaxValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llHeartRateUpper = llHeartRateUpper;
    this.swHeartRateAuto = swHeartRateAuto;
    this.swHeartRateSetting = swHeartRateSetting;
    this.tvMaxValue = tvMaxValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so that the layout's root is returned for bind; the manual
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wearable_heart_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableHeartRateSettingBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all five lookups, and any break goes straight to the throw after
    // it.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The include's view becomes a nested binding right away, before llHeartRateUpper is
      // searched.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.llHeartRateUpper;
      LinearLayout llHeartRateUpper = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRateUpper == null) {
        break missingId;
      }

      id = R.id.swHeartRateAuto;
      SwitchCompat swHeartRateAuto = ViewBindings.findChildViewById(rootView, id);
      if (swHeartRateAuto == null) {
        break missingId;
      }

      id = R.id.swHeartRateSetting;
      SwitchCompat swHeartRateSetting = ViewBindings.findChildViewById(rootView, id);
      if (swHeartRateSetting == null) {
        break missingId;
      }

      id = R.id.tvMaxValue;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that root type in the layout; any other type throws here.
      return new ActivityWearableHeartRateSettingBinding((LinearLayout) rootView, binding_appbar,
          llHeartRateUpper, swHeartRateAuto, swHeartRateSetting, tvMaxValue);
    }
    // Looks up the resource name of the id whose view was absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
