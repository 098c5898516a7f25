/*
 * Binds the activity_alarm_setting layout, whose root is a LinearLayout, to typed fields for its
 * nine required views. inflate creates the view tree and hands its root to bind. bind looks up
 * each view by id in a fixed order, stops at the first one that is absent, and otherwise passes
 * every result to the private constructor. Nothing is cached or shared between instances; each
 * call to bind searches the tree again.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityAlarmSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout, not one found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEventPush;

  @NonNull
  public final ConstraintLayout clTodayPush;

  @NonNull
  public final LinearLayout llAlarmStatus;

  /**
   * The androidx Toolbar class, not the platform one; bind assigns the lookup result to this type,
   * so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEventTip;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvMoveAlarmSetting;

  @NonNull
  public final TextView tvTodayTip;

  @NonNull
  public final TextView tvTodayTitle;

  private ActivityAlarmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEventPush, @NonNull ConstraintLayout clTodayPush,
      @NonNull LinearLayout llAlarmStatus, @NonNull Toolbar toolbar, @NonNull TextView tvEventTip,
      @NonNull TextView tvEventTitle, @NonNull TextView tvMoveAlarmSetting,
      @NonNull TextView tvTodayTip, @NonNull TextView tvTodayTitle) {
    this.rootView = rootView;
    this.clEventPush = clEventPush;
    this.clTodayPush = clTodayPush;
    this.llAlarmStatus = llAlarmStatus;
    this.toolbar = toolbar;
    this.tvEventTip = tvEventTip;
    this.tvEventTitle = tvEventTitle;
    this.tvMoveAlarmSetting = tvMoveAlarmSetting;
    this.tvTodayTip = tvTodayTip;
    this.tvTodayTitle = tvTodayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, comes back for bind; attaching
    // is left to addView below, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.clEventPush;
      // findChildViewById searches the descendants of rootView and its generic result is assigned
      // straight to ConstraintLayout, so a view of another class with this id throws
      // ClassCastException here instead of reaching the null check.
      ConstraintLayout clEventPush = ViewBindings.findChildViewById(rootView, id);
      if (clEventPush == null) {
        break missingId;
      }

      id = R.id.clTodayPush;
      ConstraintLayout clTodayPush = ViewBindings.findChildViewById(rootView, id);
      if (clTodayPush == null) {
        break missingId;
      }

      id = R.id.llAlarmStatus;
      LinearLayout llAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEventTip;
      TextView tvEventTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTip == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvMoveAlarmSetting;
      TextView tvMoveAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tvTodayTip;
      TextView tvTodayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTip == null) {
        break missingId;
      }

      id = R.id.tvTodayTitle;
      TextView tvTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast also requires the root to be a
      // LinearLayout.
      return new ActivityAlarmSettingBinding((LinearLayout) rootView, clEventPush, clTodayPush,
          llAlarmStatus, toolbar, tvEventTip, tvEventTitle, tvMoveAlarmSetting, tvTodayTip,
          tvTodayTitle);
    }
    // Only a break gets here, with id still holding the failed lookup's id: with clEventPush found
    // and clTodayPush missing, the resource name ends in id/clTodayPush.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
