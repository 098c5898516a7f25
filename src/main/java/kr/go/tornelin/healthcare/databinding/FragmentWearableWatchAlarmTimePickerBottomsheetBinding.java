/*
 * Wraps the fragment_wearable_watch_alarm_time_picker_bottomsheet layout: a ConstraintLayout root,
 * a TimePicker and two TextViews. Callers inflate it or pass an existing tree to bind. bind
 * resolves the three children once, then exposes them as final fields alongside getRoot.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableWatchAlarmTimePickerBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimePicker picker;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the non-null guarantees come from the checks in bind.
   */
  private FragmentWearableWatchAlarmTimePickerBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimePicker picker, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableWatchAlarmTimePickerBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableWatchAlarmTimePickerBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so that attachment happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wearable_watch_alarm_time_picker_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableWatchAlarmTimePickerBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order picker, tvOk, tvTitle. If a layout lacks both tvOk and tvTitle, only
    // tvOk is reported.
    missingId: {
      id = R.id.picker;
      TimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root is unchecked above, so a root of another type throws
      // ClassCastException here.
      return new FragmentWearableWatchAlarmTimePickerBottomsheetBinding((ConstraintLayout) rootView,
          picker, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
