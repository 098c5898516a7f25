/*
 * Wraps the item_wearable_watch_alarm_item layout in a holder exposing a switch, swWatchAlarm, and
 * two text views, tvDays and tvTime. inflate produces the view tree and passes it to bind. bind
 * resolves the three children in order and stops at the first absent one, throwing with that
 * view's resource name. When all three are found, the holder returns them as public final fields
 * along with the ConstraintLayout root.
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

public final class ItemWearableWatchAlarmItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SwitchCompat. The view found under that id is expected to be one.
   */
  @NonNull
  public final SwitchCompat swWatchAlarm;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTime;

  private ItemWearableWatchAlarmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swWatchAlarm, @NonNull TextView tvDays, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.swWatchAlarm = swWatchAlarm;
    this.tvDays = tvDays;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableWatchAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearableWatchAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The code attaches afterwards with addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wearable_watch_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableWatchAlarmItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the missing view.
    missingId: {
      // The switch is checked first. If both it and tvTime are absent, only swWatchAlarm is
      // reported.
      id = R.id.swWatchAlarm;
      SwitchCompat swWatchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swWatchAlarm == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached once all three views are non-null.
      return new ItemWearableWatchAlarmItemBinding((ConstraintLayout) rootView, swWatchAlarm,
          tvDays, tvTime);
    }
    // Reached only through a break from the block above. It builds the message from the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
