/*
 * Binds the fragment_wearable_watch_alarm_day_picker_bottomsheet layout: a ConstraintLayout root
 * holding a nested ConstraintLayout, seven day TextViews, a title and an OK TextView. Both inflate
 * overloads finish in bind, which checks all ten child ids in turn before building the binding.
 * Callers then reach each view directly through a final field, and getRoot gives the container to
 * attach or return from a fragment. If any view is missing, no binding is created and bind throws
 * instead.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableWatchAlarmDayPickerBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llDaily;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * Only reachable from bind, which guarantees each argument is non-null.
   */
  private FragmentWearableWatchAlarmDayPickerBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llDaily, @NonNull TextView tvFriday, @NonNull TextView tvMonday,
      @NonNull TextView tvOk, @NonNull TextView tvSaturday, @NonNull TextView tvSunday,
      @NonNull TextView tvThursday, @NonNull TextView tvTitle, @NonNull TextView tvTuesday,
      @NonNull TextView tvWednesday) {
    this.rootView = rootView;
    this.llDaily = llDaily;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvOk = tvOk;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTitle = tvTitle;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableWatchAlarmDayPickerBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params written on the layout's root element are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableWatchAlarmDayPickerBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below does it only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_wearable_watch_alarm_day_picker_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableWatchAlarmDayPickerBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in alphabetical order of field name, not in calendar order. That order
    // decides which id is reported: if tvMonday and tvSunday are both absent, tvMonday is checked
    // first and is the one named in the exception.
    missingId: {
      id = R.id.llDaily;
      // Declared as ConstraintLayout, so a view with this id of another class would fail the
      // implicit cast here with ClassCastException rather than reach the null check.
      ConstraintLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = R.id.tvFriday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast; it is not checked by any of the
      // ten lookups above.
      return new FragmentWearableWatchAlarmDayPickerBottomsheetBinding((ConstraintLayout) rootView,
          llDaily, tvFriday, tvMonday, tvOk, tvSaturday, tvSunday, tvThursday, tvTitle, tvTuesday,
          tvWednesday);
    }
    // Reached only through a break, when id still holds the last id tried, which is the first one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
