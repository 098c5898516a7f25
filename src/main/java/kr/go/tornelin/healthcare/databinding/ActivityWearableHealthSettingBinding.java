/*
 * Binds the activity_wearable_health_setting layout: an included app bar and four LinearLayout
 * rows for the heart rate, menstruation, step and stress settings. inflate creates the layout
 * unattached and passes the root to bind. bind checks the app bar first, wraps it in a
 * LayoutCommonSeoulhealthAppbarBinding, then checks the four rows in order. Every reference is
 * present once the binding is built. Otherwise the first missing id ends with a
 * NullPointerException naming it.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityWearableHealthSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the include, so the app bar's own children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * The four row fields share the LinearLayout type, so a layout that changes any row to another
   * class fails at its lookup.
   */
  @NonNull
  public final LinearLayout llHeartRateNotiSetting;

  @NonNull
  public final LinearLayout llMenstruationSetting;

  @NonNull
  public final LinearLayout llStepSetting;

  @NonNull
  public final LinearLayout llStressSetting;

  private ActivityWearableHealthSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull LinearLayout llHeartRateNotiSetting, @NonNull LinearLayout llMenstruationSetting,
      @NonNull LinearLayout llStepSetting, @NonNull LinearLayout llStressSetting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llHeartRateNotiSetting = llHeartRateNotiSetting;
    this.llMenstruationSetting = llMenstruationSetting;
    this.llStepSetting = llStepSetting;
    this.llStressSetting = llStressSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableHealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableHealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate hands back the layout root. The manual addView afterwards needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wearable_health_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableHealthSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and a break leaves it on the lookup that failed.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The include's view is wrapped before the setting rows are searched.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.llHeartRateNotiSetting;
      LinearLayout llHeartRateNotiSetting = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRateNotiSetting == null) {
        break missingId;
      }

      id = R.id.llMenstruationSetting;
      LinearLayout llMenstruationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationSetting == null) {
        break missingId;
      }

      id = R.id.llStepSetting;
      LinearLayout llStepSetting = ViewBindings.findChildViewById(rootView, id);
      if (llStepSetting == null) {
        break missingId;
      }

      id = R.id.llStressSetting;
      LinearLayout llStressSetting = ViewBindings.findChildViewById(rootView, id);
      if (llStressSetting == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, as well as the four rows.
      return new ActivityWearableHealthSettingBinding((LinearLayout) rootView, binding_appbar,
          llHeartRateNotiSetting, llMenstruationSetting, llStepSetting, llStressSetting);
    }
    // Builds the error text from the failed id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
