/*
 * Turns the activity_wearable_walk_setting layout into typed fields: an appbar binding, one
 * LinearLayout, one SwitchCompat and one TextView. inflate creates the tree and delegates to bind.
 * bind either returns a fully populated binding or throws, naming the missing id.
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

public final class ActivityWearableWalkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final LinearLayout llStepGoal;

  @NonNull
  public final SwitchCompat swStepSetting;

  @NonNull
  public final TextView tvStepGoal;

  private ActivityWearableWalkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull LinearLayout llStepGoal,
      @NonNull SwitchCompat swStepSetting, @NonNull TextView tvStepGoal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llStepGoal = llStepGoal;
    this.swStepSetting = swStepSetting;
    this.tvStepGoal = tvStepGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableWalkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableWalkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, so bind always receives it. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_wearable_walk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableWalkSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips construction; id then names the view that was not found.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.llStepGoal;
      LinearLayout llStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (llStepGoal == null) {
        break missingId;
      }

      id = R.id.swStepSetting;
      SwitchCompat swStepSetting = ViewBindings.findChildViewById(rootView, id);
      if (swStepSetting == null) {
        break missingId;
      }

      id = R.id.tvStepGoal;
      TextView tvStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvStepGoal == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new ActivityWearableWalkSettingBinding((LinearLayout) rootView, binding_appbar,
          llStepGoal, swStepSetting, tvStepGoal);
    }
    // The message reports the missing id by resource name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
