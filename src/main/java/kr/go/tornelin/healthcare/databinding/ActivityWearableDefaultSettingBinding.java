/*
 * Binds the activity_wearable_default_setting layout, whose root is a LinearLayout, to thirty-four
 * typed public fields: the nested app bar binding plus ConstraintLayout containers, ImageViews,
 * SwitchCompat toggles and title TextViews. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by ID in a fixed sequence, stops at the first absent one,
 * and throws with that view's resource name. Only a fully resolved layout reaches the private
 * constructor, so every field is non-null for the binding's lifetime.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityWearableDefaultSettingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot returns it typed as LinearLayout and bind casts the
   * passed view to that type, so the layout root must remain a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the included app bar view by ID and passes it
   * to LayoutCommonSeoulhealthAppbarBinding.bind, so the app bar's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * Declared as ConstraintLayout, so the view carrying this ID must be a ConstraintLayout. The
   * generic lookup in bind inserts a cast at the assignment, which throws ClassCastException for
   * any other type.
   */
  @NonNull
  public final ConstraintLayout clPowerSavingSetting;

  @NonNull
  public final ConstraintLayout clWatchFinderSetting;

  /**
   * The six ImageView fields hold references only; nothing in this class sets their images, so any
   * change is made by the code that owns the binding.
   */
  @NonNull
  public final ImageView ivHeartRateControlSetting;

  @NonNull
  public final ImageView ivNightModeSetting;

  @NonNull
  public final ImageView ivScreenModeSetting;

  @NonNull
  public final ImageView ivTimeDisplaySetting;

  @NonNull
  public final ImageView ivWatchFindSetting;

  @NonNull
  public final ImageView ivWristScreenChangeSetting;

  /**
   * Despite the ll prefix, these nine rows are typed ConstraintLayout to match what bind assigns.
   * Changing a row to another layout class in the XML requires changing the field type too.
   */
  @NonNull
  public final ConstraintLayout llAutoWorkoutModeSetting;

  @NonNull
  public final ConstraintLayout llHeartRateControlSetting;

  @NonNull
  public final ConstraintLayout llMusicSetting;

  @NonNull
  public final ConstraintLayout llNightModeSetting;

  @NonNull
  public final ConstraintLayout llPhoneFinderSetting;

  @NonNull
  public final ConstraintLayout llScreenModeSetting;

  @NonNull
  public final ConstraintLayout llTimeDisplaySetting;

  @NonNull
  public final ConstraintLayout llWristRaiseToWakeSetting;

  @NonNull
  public final ConstraintLayout llWristScreenChangeSetting;

  /**
   * The five SwitchCompat toggles are exposed with no listeners or initial state set here; reading
   * and setting the checked value is left to callers.
   */
  @NonNull
  public final SwitchCompat swAutoWorkoutModeSetting;

  @NonNull
  public final SwitchCompat swMusicSetting;

  @NonNull
  public final SwitchCompat swPhoneFinderSetting;

  @NonNull
  public final SwitchCompat swPowerSavingSetting;

  @NonNull
  public final SwitchCompat swWristRaiseToWakeSetting;

  /**
   * There are eleven title TextViews against five switches and six icons, so a title does not
   * imply a matching switch or icon field; check that one exists before wiring it.
   */
  @NonNull
  public final TextView tvAutoWorkoutModeSettingTitle;

  @NonNull
  public final TextView tvHeartRateControlSettingTitle;

  @NonNull
  public final TextView tvMusicSettingTitle;

  @NonNull
  public final TextView tvNightModeSettingTitle;

  @NonNull
  public final TextView tvPhoneFinderSettingTitle;

  @NonNull
  public final TextView tvPowerSavingSettingTitle;

  @NonNull
  public final TextView tvScreenModeSettingTitle;

  @NonNull
  public final TextView tvTimeDisplaySettingTitle;

  @NonNull
  public final TextView tvWatchFinderSettingTitle;

  @NonNull
  public final TextView tvWristRaiseToWakeSettingTitle;

  @NonNull
  public final TextView tvWristScreenChangeSettingTitle;

  /**
   * Parameters follow the field order, and many share a type. Swapping two ConstraintLayout or
   * TextView arguments here, or in the call in bind, would still compile but attach views to the
   * wrong fields.
   */
  private ActivityWearableDefaultSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull ConstraintLayout clPowerSavingSetting, @NonNull ConstraintLayout clWatchFinderSetting,
      @NonNull ImageView ivHeartRateControlSetting, @NonNull ImageView ivNightModeSetting,
      @NonNull ImageView ivScreenModeSetting, @NonNull ImageView ivTimeDisplaySetting,
      @NonNull ImageView ivWatchFindSetting, @NonNull ImageView ivWristScreenChangeSetting,
      @NonNull ConstraintLayout llAutoWorkoutModeSetting,
      @NonNull ConstraintLayout llHeartRateControlSetting, @NonNull ConstraintLayout llMusicSetting,
      @NonNull ConstraintLayout llNightModeSetting,
      @NonNull ConstraintLayout llPhoneFinderSetting,
      @NonNull ConstraintLayout llScreenModeSetting, @NonNull ConstraintLayout llTimeDisplaySetting,
      @NonNull ConstraintLayout llWristRaiseToWakeSetting,
      @NonNull ConstraintLayout llWristScreenChangeSetting,
      @NonNull SwitchCompat swAutoWorkoutModeSetting, @NonNull SwitchCompat swMusicSetting,
      @NonNull SwitchCompat swPhoneFinderSetting, @NonNull SwitchCompat swPowerSavingSetting,
      @NonNull SwitchCompat swWristRaiseToWakeSetting,
      @NonNull TextView tvAutoWorkoutModeSettingTitle,
      @NonNull TextView tvHeartRateControlSettingTitle, @NonNull TextView tvMusicSettingTitle,
      @NonNull TextView tvNightModeSettingTitle, @NonNull TextView tvPhoneFinderSettingTitle,
      @NonNull TextView tvPowerSavingSettingTitle, @NonNull TextView tvScreenModeSettingTitle,
      @NonNull TextView tvTimeDisplaySettingTitle, @NonNull TextView tvWatchFinderSettingTitle,
      @NonNull TextView tvWristRaiseToWakeSettingTitle,
      @NonNull TextView tvWristScreenChangeSettingTitle) {
    // These are plain assignments and touch no view, so building a binding changes nothing on
    // screen.
    this.rootView = rootView;
    this.appbar = appbar;
    this.clPowerSavingSetting = clPowerSavingSetting;
    this.clWatchFinderSetting = clWatchFinderSetting;
    this.ivHeartRateControlSetting = ivHeartRateControlSetting;
    this.ivNightModeSetting = ivNightModeSetting;
    this.ivScreenModeSetting = ivScreenModeSetting;
    this.ivTimeDisplaySetting = ivTimeDisplaySetting;
    this.ivWatchFindSetting = ivWatchFindSetting;
    this.ivWristScreenChangeSetting = ivWristScreenChangeSetting;
    this.llAutoWorkoutModeSetting = llAutoWorkoutModeSetting;
    this.llHeartRateControlSetting = llHeartRateControlSetting;
    this.llMusicSetting = llMusicSetting;
    this.llNightModeSetting = llNightModeSetting;
    this.llPhoneFinderSetting = llPhoneFinderSetting;
    this.llScreenModeSetting = llScreenModeSetting;
    this.llTimeDisplaySetting = llTimeDisplaySetting;
    this.llWristRaiseToWakeSetting = llWristRaiseToWakeSetting;
    this.llWristScreenChangeSetting = llWristScreenChangeSetting;
    this.swAutoWorkoutModeSetting = swAutoWorkoutModeSetting;
    this.swMusicSetting = swMusicSetting;
    this.swPhoneFinderSetting = swPhoneFinderSetting;
    this.swPowerSavingSetting = swPowerSavingSetting;
    this.swWristRaiseToWakeSetting = swWristRaiseToWakeSetting;
    this.tvAutoWorkoutModeSettingTitle = tvAutoWorkoutModeSettingTitle;
    this.tvHeartRateControlSettingTitle = tvHeartRateControlSettingTitle;
    this.tvMusicSettingTitle = tvMusicSettingTitle;
    this.tvNightModeSettingTitle = tvNightModeSettingTitle;
    this.tvPhoneFinderSettingTitle = tvPhoneFinderSettingTitle;
    this.tvPowerSavingSettingTitle = tvPowerSavingSettingTitle;
    this.tvScreenModeSettingTitle = tvScreenModeSettingTitle;
    this.tvTimeDisplaySettingTitle = tvTimeDisplaySettingTitle;
    this.tvWatchFinderSettingTitle = tvWatchFinderSettingTitle;
    this.tvWristRaiseToWakeSettingTitle = tvWristRaiseToWakeSettingTitle;
    this.tvWristScreenChangeSettingTitle = tvWristScreenChangeSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableDefaultSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build parameters from,
    // and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableDefaultSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than parent, which bind needs. parent still lends layout parameters.
    View root = inflater.inflate(R.layout.activity_wearable_default_setting, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableDefaultSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // id is assigned before every lookup, so when a break leaves the block it still holds the ID
    // that was not found.
    missingId: {
      id = R.id.appbar;
      // The app bar is fetched as a plain View because its own binding class, not this one,
      // resolves its children.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Built before any other lookup, so the nested binding exists even if a later view is
      // missing. That partial result is discarded when the block is left.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      // Lookups run in field order, and when several views are absent only the first is reported.
      // For example, if clWatchFinderSetting and tvMusicSettingTitle are both missing, the message
      // names clWatchFinderSetting and the title is never checked.
      id = R.id.clPowerSavingSetting;
      ConstraintLayout clPowerSavingSetting = ViewBindings.findChildViewById(rootView, id);
      if (clPowerSavingSetting == null) {
        break missingId;
      }

      id = R.id.clWatchFinderSetting;
      ConstraintLayout clWatchFinderSetting = ViewBindings.findChildViewById(rootView, id);
      if (clWatchFinderSetting == null) {
        break missingId;
      }

      id = R.id.ivHeartRateControlSetting;
      ImageView ivHeartRateControlSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRateControlSetting == null) {
        break missingId;
      }

      id = R.id.ivNightModeSetting;
      ImageView ivNightModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNightModeSetting == null) {
        break missingId;
      }

      id = R.id.ivScreenModeSetting;
      ImageView ivScreenModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenModeSetting == null) {
        break missingId;
      }

      id = R.id.ivTimeDisplaySetting;
      ImageView ivTimeDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeDisplaySetting == null) {
        break missingId;
      }

      id = R.id.ivWatchFindSetting;
      ImageView ivWatchFindSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchFindSetting == null) {
        break missingId;
      }

      id = R.id.ivWristScreenChangeSetting;
      ImageView ivWristScreenChangeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWristScreenChangeSetting == null) {
        break missingId;
      }

      // Row containers start here. A row missing from the layout fails binding for the whole
      // screen, not just that row.
      id = R.id.llAutoWorkoutModeSetting;
      ConstraintLayout llAutoWorkoutModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAutoWorkoutModeSetting == null) {
        break missingId;
      }

      id = R.id.llHeartRateControlSetting;
      ConstraintLayout llHeartRateControlSetting = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRateControlSetting == null) {
        break missingId;
      }

      id = R.id.llMusicSetting;
      ConstraintLayout llMusicSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMusicSetting == null) {
        break missingId;
      }

      id = R.id.llNightModeSetting;
      ConstraintLayout llNightModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNightModeSetting == null) {
        break missingId;
      }

      id = R.id.llPhoneFinderSetting;
      ConstraintLayout llPhoneFinderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneFinderSetting == null) {
        break missingId;
      }

      id = R.id.llScreenModeSetting;
      ConstraintLayout llScreenModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llScreenModeSetting == null) {
        break missingId;
      }

      id = R.id.llTimeDisplaySetting;
      ConstraintLayout llTimeDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDisplaySetting == null) {
        break missingId;
      }

      id = R.id.llWristRaiseToWakeSetting;
      ConstraintLayout llWristRaiseToWakeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWristRaiseToWakeSetting == null) {
        break missingId;
      }

      id = R.id.llWristScreenChangeSetting;
      ConstraintLayout llWristScreenChangeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWristScreenChangeSetting == null) {
        break missingId;
      }

      // If this ID belongs to a view of another type, the assignment throws ClassCastException
      // instead of breaking out, so the missing-ID message does not cover type mismatches.
      id = R.id.swAutoWorkoutModeSetting;
      SwitchCompat swAutoWorkoutModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (swAutoWorkoutModeSetting == null) {
        break missingId;
      }

      id = R.id.swMusicSetting;
      SwitchCompat swMusicSetting = ViewBindings.findChildViewById(rootView, id);
      if (swMusicSetting == null) {
        break missingId;
      }

      id = R.id.swPhoneFinderSetting;
      SwitchCompat swPhoneFinderSetting = ViewBindings.findChildViewById(rootView, id);
      if (swPhoneFinderSetting == null) {
        break missingId;
      }

      id = R.id.swPowerSavingSetting;
      SwitchCompat swPowerSavingSetting = ViewBindings.findChildViewById(rootView, id);
      if (swPowerSavingSetting == null) {
        break missingId;
      }

      id = R.id.swWristRaiseToWakeSetting;
      SwitchCompat swWristRaiseToWakeSetting = ViewBindings.findChildViewById(rootView, id);
      if (swWristRaiseToWakeSetting == null) {
        break missingId;
      }

      // Title lookups come after the switches, so a layout missing both a switch and its title
      // reports the switch.
      id = R.id.tvAutoWorkoutModeSettingTitle;
      TextView tvAutoWorkoutModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoWorkoutModeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvHeartRateControlSettingTitle;
      TextView tvHeartRateControlSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateControlSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvMusicSettingTitle;
      TextView tvMusicSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvNightModeSettingTitle;
      TextView tvNightModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightModeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneFinderSettingTitle;
      TextView tvPhoneFinderSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFinderSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvPowerSavingSettingTitle;
      TextView tvPowerSavingSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSavingSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvScreenModeSettingTitle;
      TextView tvScreenModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenModeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeDisplaySettingTitle;
      TextView tvTimeDisplaySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDisplaySettingTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchFinderSettingTitle;
      TextView tvWatchFinderSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFinderSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvWristRaiseToWakeSettingTitle;
      TextView tvWristRaiseToWakeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWristRaiseToWakeSettingTitle == null) {
        break missingId;
      }

      // This is the last check; getting past it means every lookup succeeded.
      id = R.id.tvWristScreenChangeSettingTitle;
      TextView tvWristScreenChangeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWristScreenChangeSettingTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException, never as a missing-ID error.
      return new ActivityWearableDefaultSettingBinding((LinearLayout) rootView, binding_appbar,
          clPowerSavingSetting, clWatchFinderSetting, ivHeartRateControlSetting,
          ivNightModeSetting, ivScreenModeSetting, ivTimeDisplaySetting, ivWatchFindSetting,
          ivWristScreenChangeSetting, llAutoWorkoutModeSetting, llHeartRateControlSetting,
          llMusicSetting, llNightModeSetting, llPhoneFinderSetting, llScreenModeSetting,
          llTimeDisplaySetting, llWristRaiseToWakeSetting, llWristScreenChangeSetting,
          swAutoWorkoutModeSetting, swMusicSetting, swPhoneFinderSetting, swPowerSavingSetting,
          swWristRaiseToWakeSetting, tvAutoWorkoutModeSettingTitle,
          tvHeartRateControlSettingTitle, tvMusicSettingTitle, tvNightModeSettingTitle,
          tvPhoneFinderSettingTitle, tvPowerSavingSettingTitle, tvScreenModeSettingTitle,
          tvTimeDisplaySettingTitle, tvWatchFinderSettingTitle, tvWristRaiseToWakeSettingTitle,
          tvWristScreenChangeSettingTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // layout ID that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; callers that want to handle a missing view must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
