/*
 * Holds direct references to the views of the activity_wearable_setting layout: an app bar, a
 * firmware row, and four setting rows (Alarm, Default, Health, Notice), each with a container, an
 * icon and a title. inflate builds the tree and passes its root to bind. bind finds every view in
 * a fixed order and constructs the binding only if none is missing, otherwise it throws with the
 * absent view's resource name.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Only bind creates instances, through the private constructor, so every public field is non-null
 * and refers to a view inside getRoot().
 */
public final class ActivityWearableSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the app bar's own binding, produced by that class's bind, rather than the bare included
   * view.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * The firmware row is made up of this container, ivFirmware and tvFirmware. Like the others, it
   * is matched by id, not by position.
   */
  @NonNull
  public final ConstraintLayout clFirmware;

  @NonNull
  public final ImageView ivFirmware;

  /**
   * Icons for the four setting rows, listed in the same order as the ll containers and tv titles:
   * Alarm, Default, Health, Notice.
   */
  @NonNull
  public final ImageView ivWearableAlarmSetting;

  @NonNull
  public final ImageView ivWearableDefaultSetting;

  @NonNull
  public final ImageView ivWearableHealthSetting;

  @NonNull
  public final ImageView ivWearableNoticeSetting;

  /**
   * Row containers whose types are fixed by these declarations. A view with a matching id but
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAlarmSetting;

  @NonNull
  public final ConstraintLayout llDefaultSetting;

  @NonNull
  public final ConstraintLayout llHealthSetting;

  @NonNull
  public final ConstraintLayout llNoticeSetting;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvWearableAlarmSettingTitle;

  @NonNull
  public final TextView tvWearableDefaultSettingTitle;

  @NonNull
  public final TextView tvWearableHealthSettingTitle;

  @NonNull
  public final TextView tvWearableNoticeSettingTitle;

  /**
   * Copies each reference into its final field without checking it. bind has already tested every
   * value against null.
   */
  private ActivityWearableSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull ConstraintLayout clFirmware, @NonNull ImageView ivFirmware,
      @NonNull ImageView ivWearableAlarmSetting,
      @NonNull ImageView ivWearableDefaultSetting,
      @NonNull ImageView ivWearableHealthSetting,
      @NonNull ImageView ivWearableNoticeSetting,
      @NonNull ConstraintLayout llAlarmSetting,
      @NonNull ConstraintLayout llDefaultSetting,
      @NonNull ConstraintLayout llHealthSetting,
      @NonNull ConstraintLayout llNoticeSetting, @NonNull TextView tvFirmware,
      @NonNull TextView tvWearableAlarmSettingTitle,
      @NonNull TextView tvWearableDefaultSettingTitle,
      @NonNull TextView tvWearableHealthSettingTitle,
      @NonNull TextView tvWearableNoticeSettingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clFirmware = clFirmware;
    this.ivFirmware = ivFirmware;
    this.ivWearableAlarmSetting = ivWearableAlarmSetting;
    this.ivWearableDefaultSetting = ivWearableDefaultSetting;
    this.ivWearableHealthSetting = ivWearableHealthSetting;
    this.ivWearableNoticeSetting = ivWearableNoticeSetting;
    this.llAlarmSetting = llAlarmSetting;
    this.llDefaultSetting = llDefaultSetting;
    this.llHealthSetting = llHealthSetting;
    this.llNoticeSetting = llNoticeSetting;
    this.tvFirmware = tvFirmware;
    this.tvWearableAlarmSettingTitle = tvWearableAlarmSettingTitle;
    this.tvWearableDefaultSettingTitle = tvWearableDefaultSettingTitle;
    this.tvWearableHealthSettingTitle = tvWearableHealthSettingTitle;
    this.tvWearableNoticeSettingTitle = tvWearableNoticeSettingTitle;
  }

  /**
   * Returns the root that bind received, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and then adding by hand keeps root as the layout's top view, since an
   * inflate call that attaches returns the parent. A true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityWearableSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wearable_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws at the first missing view. Views found before the
   * failure are discarded.
   */
  @NonNull
  public static ActivityWearableSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is checked and bound first, so an absent app bar is reported ahead of any
      // missing row view.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.clFirmware;
      ConstraintLayout clFirmware = ViewBindings.findChildViewById(rootView, id);
      if (clFirmware == null) {
        break missingId;
      }

      id = R.id.ivFirmware;
      ImageView ivFirmware = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmware == null) {
        break missingId;
      }

      // The icons are looked up after the firmware views. If both ivFirmware and
      // ivWearableNoticeSetting are missing, only ivFirmware is reported.
      id = R.id.ivWearableAlarmSetting;
      ImageView ivWearableAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ivWearableDefaultSetting;
      ImageView ivWearableDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableDefaultSetting == null) {
        break missingId;
      }

      id = R.id.ivWearableHealthSetting;
      ImageView ivWearableHealthSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableHealthSetting == null) {
        break missingId;
      }

      id = R.id.ivWearableNoticeSetting;
      ImageView ivWearableNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableNoticeSetting == null) {
        break missingId;
      }

      id = R.id.llAlarmSetting;
      ConstraintLayout llAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSetting == null) {
        break missingId;
      }

      id = R.id.llDefaultSetting;
      ConstraintLayout llDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultSetting == null) {
        break missingId;
      }

      id = R.id.llHealthSetting;
      ConstraintLayout llHealthSetting = ViewBindings.findChildViewById(rootView, id);
      if (llHealthSetting == null) {
        break missingId;
      }

      id = R.id.llNoticeSetting;
      ConstraintLayout llNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeSetting == null) {
        break missingId;
      }

      id = R.id.tvFirmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tvWearableAlarmSettingTitle;
      TextView tvWearableAlarmSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableAlarmSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvWearableDefaultSettingTitle;
      TextView tvWearableDefaultSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableDefaultSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvWearableHealthSettingTitle;
      TextView tvWearableHealthSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableHealthSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvWearableNoticeSettingTitle;
      TextView tvWearableNoticeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableNoticeSettingTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout, even when
      // every child view was found.
      return new ActivityWearableSettingBinding((LinearLayout) rootView, binding_appbar,
          clFirmware, ivFirmware, ivWearableAlarmSetting, ivWearableDefaultSetting,
          ivWearableHealthSetting, ivWearableNoticeSetting, llAlarmSetting, llDefaultSetting,
          llHealthSetting, llNoticeSetting, tvFirmware, tvWearableAlarmSettingTitle,
          tvWearableDefaultSettingTitle, tvWearableHealthSettingTitle,
          tvWearableNoticeSettingTitle);
    }
    // Runs only after a break. getResourceName expands the saved id to a name of the form
    // package:id/entry, so a missing tvFirmware gives a message ending in "id/tvFirmware".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
