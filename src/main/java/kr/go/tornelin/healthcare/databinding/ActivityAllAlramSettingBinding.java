/*
 * Exposes the views of the activity_all_alram_setting layout: three SwitchCompat toggles, their
 * labels and descriptions, a container, and an included app bar that gets its own nested binding.
 * inflate builds the tree and calls bind. bind checks eleven ids in order, wraps the app bar view
 * by calling the nested binding's bind, and passes everything to the private constructor. Callers
 * that already have an inflated tree can call bind alone, provided its root is a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityAllAlramSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAllAlarmSetting;

  /**
   * Holds a binding, not a view: the view found under clAppBar is wrapped, and the raw view itself
   * is not kept.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  /**
   * No listener is set on any of the three switches here; their checked states are whatever the
   * layout and later callers give them, with no link between them in this class.
   */
  @NonNull
  public final SwitchCompat swAllAlarmSetting;

  @NonNull
  public final SwitchCompat swGoal;

  @NonNull
  public final SwitchCompat swMindfulness;

  @NonNull
  public final TextView tvAllAlarmSettingContent;

  @NonNull
  public final TextView tvAllAlarmSettingTitle;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvGoalDesc;

  @NonNull
  public final TextView tvMindfulness;

  @NonNull
  public final TextView tvMindfulnessDesc;

  /**
   * Fields follow the parameter order, and bind must pass its arguments in that same order;
   * swapping two arguments of the same type, such as swGoal and swMindfulness, would still
   * compile.
   */
  private ActivityAllAlramSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAllAlarmSetting,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull SwitchCompat swAllAlarmSetting, @NonNull SwitchCompat swGoal,
      @NonNull SwitchCompat swMindfulness, @NonNull TextView tvAllAlarmSettingContent,
      @NonNull TextView tvAllAlarmSettingTitle, @NonNull TextView tvGoal,
      @NonNull TextView tvGoalDesc, @NonNull TextView tvMindfulness,
      @NonNull TextView tvMindfulnessDesc) {
    this.rootView = rootView;
    this.clAllAlarmSetting = clAllAlarmSetting;
    this.clAppBar = clAppBar;
    this.swAllAlarmSetting = swAllAlarmSetting;
    this.swGoal = swGoal;
    this.swMindfulness = swMindfulness;
    this.tvAllAlarmSettingContent = tvAllAlarmSettingContent;
    this.tvAllAlarmSettingTitle = tvAllAlarmSettingTitle;
    this.tvGoal = tvGoal;
    this.tvGoalDesc = tvGoalDesc;
    this.tvMindfulness = tvMindfulness;
    this.tvMindfulnessDesc = tvMindfulnessDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAlramSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller adds the returned root to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAlramSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind; attaching is done by addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_alram_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAlramSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.clAllAlarmSetting;
      ConstraintLayout clAllAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (clAllAlarmSetting == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      // Looked up as a plain View, since the app bar is reached through its nested binding rather
      // than through its own class.
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The nested bind runs before the nine lookups that follow, so anything it throws comes
      // before a missing view later in this list could be reported.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.swAllAlarmSetting;
      SwitchCompat swAllAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (swAllAlarmSetting == null) {
        break missingId;
      }

      id = R.id.swGoal;
      SwitchCompat swGoal = ViewBindings.findChildViewById(rootView, id);
      if (swGoal == null) {
        break missingId;
      }

      id = R.id.swMindfulness;
      SwitchCompat swMindfulness = ViewBindings.findChildViewById(rootView, id);
      if (swMindfulness == null) {
        break missingId;
      }

      id = R.id.tvAllAlarmSettingContent;
      TextView tvAllAlarmSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAlarmSettingContent == null) {
        break missingId;
      }

      id = R.id.tvAllAlarmSettingTitle;
      TextView tvAllAlarmSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAlarmSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvGoalDesc;
      TextView tvGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDesc == null) {
        break missingId;
      }

      id = R.id.tvMindfulness;
      TextView tvMindfulness = ViewBindings.findChildViewById(rootView, id);
      if (tvMindfulness == null) {
        break missingId;
      }

      id = R.id.tvMindfulnessDesc;
      TextView tvMindfulnessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMindfulnessDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root of any other class, even when every id
      // was found.
      return new ActivityAllAlramSettingBinding((LinearLayout) rootView, clAllAlarmSetting,
          binding_clAppBar, swAllAlarmSetting, swGoal, swMindfulness, tvAllAlarmSettingContent,
          tvAllAlarmSettingTitle, tvGoal, tvGoalDesc, tvMindfulness, tvMindfulnessDesc);
    }
    // Only a break gets here. The numeric id is turned into its resource name for the message,
    // such as "kr.go.tornelin.healthcare:id/swGoal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
