/*
 * Binds the views of the activity_wearable_night_mode_setting layout to typed fields. Both inflate
 * overloads inflate the layout unattached and hand the root to bind, which can also be called
 * directly on an existing root. bind checks each required id under the root in a fixed order and
 * wraps the nested app bar in its own binding. It builds the instance only once every view is
 * found; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Each field is final and set once by the private constructor, so a binding always refers to the
 * views under the root it was created from.
 */
public final class ActivityWearableNightModeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding produced by LayoutCommonSeoulhealthAppbarBinding.bind for the view with id
   * appbar, not that view itself.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views the layout lists
   * in it, so changing this one field shows or hides all of them together.
   */
  @NonNull
  public final Group groupTimeSetting;

  @NonNull
  public final ImageView ivEndTimeSetting;

  @NonNull
  public final ImageView ivStartTimeSetting;

  @NonNull
  public final ConstraintLayout llEndTimeSetting;

  @NonNull
  public final ConstraintLayout llNightModeSetting;

  @NonNull
  public final ConstraintLayout llStartTimeSetting;

  @NonNull
  public final SwitchCompat swNightModeSetting;

  @NonNull
  public final TextView tvEndTimeSetting;

  @NonNull
  public final TextView tvEndTimeSettingTitle;

  @NonNull
  public final TextView tvNightModeSettingTitle;

  @NonNull
  public final TextView tvStartTimeSetting;

  @NonNull
  public final TextView tvStartTimeSettingTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, after checking each looked-up view for null.
   */
  private ActivityWearableNightModeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull Group groupTimeSetting,
      @NonNull ImageView ivEndTimeSetting, @NonNull ImageView ivStartTimeSetting,
      @NonNull ConstraintLayout llEndTimeSetting, @NonNull ConstraintLayout llNightModeSetting,
      @NonNull ConstraintLayout llStartTimeSetting, @NonNull SwitchCompat swNightModeSetting,
      @NonNull TextView tvEndTimeSetting, @NonNull TextView tvEndTimeSettingTitle,
      @NonNull TextView tvNightModeSettingTitle, @NonNull TextView tvStartTimeSetting,
      @NonNull TextView tvStartTimeSettingTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.groupTimeSetting = groupTimeSetting;
    this.ivEndTimeSetting = ivEndTimeSetting;
    this.ivStartTimeSetting = ivStartTimeSetting;
    this.llEndTimeSetting = llEndTimeSetting;
    this.llNightModeSetting = llNightModeSetting;
    this.llStartTimeSetting = llStartTimeSetting;
    this.swNightModeSetting = swNightModeSetting;
    this.tvEndTimeSetting = tvEndTimeSetting;
    this.tvEndTimeSettingTitle = tvEndTimeSettingTitle;
    this.tvNightModeSettingTitle = tvNightModeSettingTitle;
    this.tvStartTimeSetting = tvStartTimeSetting;
    this.tvStartTimeSettingTitle = tvStartTimeSettingTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; every bound field was found among its descendants.
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and the caller must attach it
   * itself.
   */
  @NonNull
  public static ActivityWearableNightModeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because attaching is done by
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ActivityWearableNightModeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_wearable_night_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; the final cast throws ClassCastException
   * otherwise. Each lookup is also cast to its field type, so a wrong class under a right id
   * throws too.
   */
  @NonNull
  public static ActivityWearableNightModeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups follow field order. If groupTimeSetting and vDivider were both missing, the error
    // would name groupTimeSetting, because it is checked first.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so the nested binding is built even when a
      // later view is missing.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.groupTimeSetting;
      Group groupTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupTimeSetting == null) {
        break missingId;
      }

      id = R.id.ivEndTimeSetting;
      ImageView ivEndTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeSetting == null) {
        break missingId;
      }

      id = R.id.ivStartTimeSetting;
      ImageView ivStartTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeSetting == null) {
        break missingId;
      }

      id = R.id.llEndTimeSetting;
      ConstraintLayout llEndTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llEndTimeSetting == null) {
        break missingId;
      }

      id = R.id.llNightModeSetting;
      ConstraintLayout llNightModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNightModeSetting == null) {
        break missingId;
      }

      id = R.id.llStartTimeSetting;
      ConstraintLayout llStartTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llStartTimeSetting == null) {
        break missingId;
      }

      id = R.id.swNightModeSetting;
      SwitchCompat swNightModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (swNightModeSetting == null) {
        break missingId;
      }

      id = R.id.tvEndTimeSetting;
      TextView tvEndTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeSetting == null) {
        break missingId;
      }

      id = R.id.tvEndTimeSettingTitle;
      TextView tvEndTimeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvNightModeSettingTitle;
      TextView tvNightModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightModeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTimeSetting;
      TextView tvStartTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeSetting == null) {
        break missingId;
      }

      id = R.id.tvStartTimeSettingTitle;
      TextView tvStartTimeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeSettingTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityWearableNightModeSettingBinding((ConstraintLayout) rootView, binding_appbar,
          groupTimeSetting, ivEndTimeSetting, ivStartTimeSetting, llEndTimeSetting,
          llNightModeSetting, llStartTimeSetting, swNightModeSetting, tvEndTimeSetting,
          tvEndTimeSettingTitle, tvNightModeSettingTitle, tvStartTimeSetting,
          tvStartTimeSettingTitle, vDivider);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
