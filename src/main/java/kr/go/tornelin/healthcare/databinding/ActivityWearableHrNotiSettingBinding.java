/*
 * Turns the activity_wearable_hr_noti_setting layout into typed fields. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id and
 * either returns the binding or throws, naming the first id it could not find. The appbar child is
 * wrapped in its own nested binding. Callers show getRoot() and reach the switch, the two
 * LinearLayouts and the two TextViews through the public fields.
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

public final class ActivityWearableHrNotiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final LinearLayout llMax;

  @NonNull
  public final LinearLayout llMin;

  @NonNull
  public final SwitchCompat swHRNotiSetting;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  private ActivityWearableHrNotiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull LinearLayout llMax,
      @NonNull LinearLayout llMin, @NonNull SwitchCompat swHRNotiSetting,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMinValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llMax = llMax;
    this.llMin = llMin;
    this.swHRNotiSetting = swHRNotiSetting;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableHrNotiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container layout params and the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableHrNotiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the layout's own root rather than parent, and parent only
    // supplies layout params. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_wearable_hr_noti_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableHrNotiSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Because id is
    // assigned before every lookup, after a break it holds exactly the id that was missing.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.llMax;
      LinearLayout llMax = ViewBindings.findChildViewById(rootView, id);
      if (llMax == null) {
        break missingId;
      }

      id = R.id.llMin;
      LinearLayout llMin = ViewBindings.findChildViewById(rootView, id);
      if (llMin == null) {
        break missingId;
      }

      id = R.id.swHRNotiSetting;
      SwitchCompat swHRNotiSetting = ViewBindings.findChildViewById(rootView, id);
      if (swHRNotiSetting == null) {
        break missingId;
      }

      id = R.id.tvMaxValue;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tvMinValue;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      return new ActivityWearableHrNotiSettingBinding((LinearLayout) rootView, binding_appbar,
          llMax, llMin, swHRNotiSetting, tvMaxValue, tvMinValue);
    }
    // Example: if llMax is found but llMin is not, id equals R.id.llMin and the message ends with
    // a name of the form package:id/llMin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
