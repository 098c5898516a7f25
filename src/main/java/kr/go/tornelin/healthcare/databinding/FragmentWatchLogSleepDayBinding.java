/*
 * Holds typed references to the fragment_watch_log_sleep_day layout: a LinearLayout root with a
 * ConstraintLayout, a RecyclerView and seven text views below it. Instances come only from bind,
 * reached directly or through either inflate overload. bind checks all nine children before
 * constructing, so every public field is non-null once a binding exists.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogSleepDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * No adapter or layout manager is set here; bind only finds this view and stores the reference.
   */
  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Stores references only and neither checks nor changes any view, so callers must obtain
   * instances through bind.
   */
  private FragmentWatchLogSleepDayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull RecyclerView rvContents,
      @NonNull TextView tvEmpty, @NonNull TextView tvHour, @NonNull TextView tvHourUnit,
      @NonNull TextView tvLabel, @NonNull TextView tvMinute, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.rvContents = rvContents;
    this.tvEmpty = tvEmpty;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvLabel = tvLabel;
    this.tvMinute = tvMinute;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchLogSleepDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout parameters until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the LinearLayout root, not
    // parent; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_watch_log_sleep_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogSleepDayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // The nine lookups run in a fixed order from clHeader to tvUnit; if tvHour is absent and
    // everything before it is present, id still equals R.id.tvHour when the break fires.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvHourUnit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMinuteUnit;
      TextView tvMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view message.
      return new FragmentWatchLogSleepDayBinding((LinearLayout) rootView, clHeader, rvContents,
          tvEmpty, tvHour, tvHourUnit, tvLabel, tvMinute, tvMinuteUnit, tvUnit);
    }
    // Resolving the name uses the root's Resources, and the message names only the first absent
    // view, not every absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
