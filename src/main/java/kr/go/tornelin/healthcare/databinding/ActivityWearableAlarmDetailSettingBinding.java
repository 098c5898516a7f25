/*
 * Binds a wearable alarm detail settings layout to typed fields: its app bar, three row
 * containers, a switch and several text views. The inflate overloads build the tree from the
 * layout resource and pass its root to bind, which finds each required view in a fixed order,
 * wraps the app bar in its own binding and passes everything to the private constructor. A missing
 * view makes bind throw with that view's resource name rather than return a partial binding.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityWearableAlarmDetailSettingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested app bar binding built in bind, not the raw view, so its children are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final ConstraintLayout llWatchAlarmDays;

  @NonNull
  public final ConstraintLayout llWatchAlarmSetting;

  @NonNull
  public final ConstraintLayout llWatchAlarmTime;

  /**
   * Typed as SwitchCompat, so callers can read or set its checked state without a cast.
   */
  @NonNull
  public final SwitchCompat swWatchAlarm;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvWatchAlarmDaysTitle;

  @NonNull
  public final TextView tvWatchAlarmDaysValue;

  @NonNull
  public final TextView tvWatchAlarmSettingInfo;

  @NonNull
  public final TextView tvWatchAlarmSettingTitle;

  @NonNull
  public final TextView tvWatchAlarmTimeValue;

  @NonNull
  public final TextView tvWatchAlarmTitle;

  /**
   * Private, so only bind creates instances, after checking every argument for null; the body only
   * stores them.
   */
  private ActivityWearableAlarmDetailSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull ConstraintLayout llWatchAlarmDays,
      @NonNull ConstraintLayout llWatchAlarmSetting, @NonNull ConstraintLayout llWatchAlarmTime,
      @NonNull SwitchCompat swWatchAlarm, @NonNull TextView tvOk,
      @NonNull TextView tvWatchAlarmDaysTitle, @NonNull TextView tvWatchAlarmDaysValue,
      @NonNull TextView tvWatchAlarmSettingInfo, @NonNull TextView tvWatchAlarmSettingTitle,
      @NonNull TextView tvWatchAlarmTimeValue, @NonNull TextView tvWatchAlarmTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llWatchAlarmDays = llWatchAlarmDays;
    this.llWatchAlarmSetting = llWatchAlarmSetting;
    this.llWatchAlarmTime = llWatchAlarmTime;
    this.swWatchAlarm = swWatchAlarm;
    this.tvOk = tvOk;
    this.tvWatchAlarmDaysTitle = tvWatchAlarmDaysTitle;
    this.tvWatchAlarmDaysValue = tvWatchAlarmDaysValue;
    this.tvWatchAlarmSettingInfo = tvWatchAlarmSettingInfo;
    this.tvWatchAlarmSettingTitle = tvWatchAlarmSettingTitle;
    this.tvWatchAlarmTimeValue = tvWatchAlarmTimeValue;
    this.tvWatchAlarmTitle = tvWatchAlarmTitle;
  }

  /**
   * Returns the outermost view, the one a caller attaches to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ActivityWearableAlarmDetailSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableAlarmDetailSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's root instead of the parent; the
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_wearable_alarm_detail_setting, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any already inflated view; lookups run in a fixed order and stop at the first missing
   * id.
   */
  @NonNull
  public static ActivityWearableAlarmDetailSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single break from any failed lookup jumps past the return to the error code below.
    missingId: {
      // id is updated before each search, so after a break it names the view that was not found;
      // if appbar is missing, the error names appbar even when later views are missing too.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so the constructor receives the app bar binding
      // rather than a View.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.llWatchAlarmDays;
      ConstraintLayout llWatchAlarmDays = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAlarmDays == null) {
        break missingId;
      }

      id = R.id.llWatchAlarmSetting;
      ConstraintLayout llWatchAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAlarmSetting == null) {
        break missingId;
      }

      id = R.id.llWatchAlarmTime;
      ConstraintLayout llWatchAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAlarmTime == null) {
        break missingId;
      }

      id = R.id.swWatchAlarm;
      SwitchCompat swWatchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swWatchAlarm == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvWatchAlarmDaysTitle;
      TextView tvWatchAlarmDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAlarmDaysTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchAlarmDaysValue;
      TextView tvWatchAlarmDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAlarmDaysValue == null) {
        break missingId;
      }

      id = R.id.tvWatchAlarmSettingInfo;
      TextView tvWatchAlarmSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAlarmSettingInfo == null) {
        break missingId;
      }

      id = R.id.tvWatchAlarmSettingTitle;
      TextView tvWatchAlarmSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAlarmSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchAlarmTimeValue;
      TextView tvWatchAlarmTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAlarmTimeValue == null) {
        break missingId;
      }

      // The last lookup; past it every required view has been found.
      id = R.id.tvWatchAlarmTitle;
      TextView tvWatchAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAlarmTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before any binding is
      // returned.
      return new ActivityWearableAlarmDetailSettingBinding((ConstraintLayout) rootView, binding_appbar,
          llWatchAlarmDays, llWatchAlarmSetting, llWatchAlarmTime, swWatchAlarm, tvOk,
          tvWatchAlarmDaysTitle, tvWatchAlarmDaysValue, tvWatchAlarmSettingInfo,
          tvWatchAlarmSettingTitle, tvWatchAlarmTimeValue, tvWatchAlarmTitle);
    }
    // Only reached through a break; getResourceName converts the stored id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
