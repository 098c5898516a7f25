/*
 * Binds an alarm list screen's layout to typed fields: the app bar, an empty-state group with an
 * image and text, and a RecyclerView for the list. inflate builds the tree and passes its root to
 * bind, which finds each required view in order, wraps the app bar in its own binding and throws
 * with the missing view's resource name if any lookup fails.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityWearableAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * The list container; its adapter and layout manager are not set here, only the reference is
   * held.
   */
  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvEmpty;

  private ActivityWearableAlarmSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull ConstraintLayout clEmpty, @NonNull AppCompatImageView ivEmpty,
      @NonNull RecyclerView rvAlarmList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.rvAlarmList = rvAlarmList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; the parent, if given,
    // only supplies layout params until addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wearable_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableAlarmSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the error code, skipping the return.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar view is wrapped right away, so the constructor receives its binding rather
      // than the raw view.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rvAlarmList;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWearableAlarmSettingBinding((ConstraintLayout) rootView, binding_appbar,
          clEmpty, ivEmpty, rvAlarmList, tvEmpty);
    }
    // id still holds the id that failed, since each lookup sets it first; for example, a layout
    // without rvAlarmList reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
