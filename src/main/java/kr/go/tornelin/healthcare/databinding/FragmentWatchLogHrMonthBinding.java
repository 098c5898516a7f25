/*
 * Wraps the heart-rate month screen's layout, R.layout.fragment_watch_log_hr_month, so its
 * calendar, summary rows and labels can be reached as typed fields. Either inflate overload builds
 * the tree and passes the root to bind. bind finds twenty-three required children by id, stops at
 * the first one absent, and either throws with that view's resource name or builds the object
 * through the private constructor. The object keeps only references and does not set up the
 * calendar, text or visibility.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogHrMonthBinding implements ViewBinding {
  /**
   * The binding's root, returned by getRoot; bind requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialCalendarView from the calendar library, found under R.id.calendar; no date range,
   * decorator or listener is set here.
   */
  @NonNull
  public final MaterialCalendarView calendar;

  /**
   * Declared as LinearLayout even though its siblings clMax, clMin and clSummary are
   * ConstraintLayout; the layout must use the matching class for bind to succeed.
   */
  @NonNull
  public final LinearLayout clBody;

  @NonNull
  public final ConstraintLayout clMax;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clSummary;

  @NonNull
  public final View divMax;

  @NonNull
  public final View divMin;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final TextView tvAvgHr;

  @NonNull
  public final TextView tvAvgHrLabel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHrAvg;

  @NonNull
  public final TextView tvHrAvgUnit;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxLabel;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinLabel;

  @NonNull
  public final TextView tvMinTime;

  @NonNull
  public final TextView tvMonthTitle;

  /**
   * Reachable only from bind, so each of the twenty-four stored references is non-null for the
   * life of the object.
   */
  private FragmentWatchLogHrMonthBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendar, @NonNull LinearLayout clBody,
      @NonNull ConstraintLayout clMax, @NonNull ConstraintLayout clMin,
      @NonNull ConstraintLayout clSummary, @NonNull View divMax, @NonNull View divMin,
      @NonNull View divider, @NonNull ImageView ivMax, @NonNull ImageView ivMin,
      @NonNull TextView tvAvgHr, @NonNull TextView tvAvgHrLabel, @NonNull TextView tvDay,
      @NonNull TextView tvEmpty, @NonNull TextView tvHrAvg, @NonNull TextView tvHrAvgUnit,
      @NonNull TextView tvMax, @NonNull TextView tvMaxLabel, @NonNull TextView tvMaxTime,
      @NonNull TextView tvMin, @NonNull TextView tvMinLabel, @NonNull TextView tvMinTime,
      @NonNull TextView tvMonthTitle) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.clBody = clBody;
    this.clMax = clMax;
    this.clMin = clMin;
    this.clSummary = clSummary;
    this.divMax = divMax;
    this.divMin = divMin;
    this.divider = divider;
    this.ivMax = ivMax;
    this.ivMin = ivMin;
    this.tvAvgHr = tvAvgHr;
    this.tvAvgHrLabel = tvAvgHrLabel;
    this.tvDay = tvDay;
    this.tvEmpty = tvEmpty;
    this.tvHrAvg = tvHrAvg;
    this.tvHrAvgUnit = tvHrAvgUnit;
    this.tvMax = tvMax;
    this.tvMaxLabel = tvMaxLabel;
    this.tvMaxTime = tvMaxTime;
    this.tvMin = tvMin;
    this.tvMinLabel = tvMinLabel;
    this.tvMinTime = tvMinTime;
    this.tvMonthTitle = tvMonthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent and no attachment, leaving the caller to place the returned
   * root.
   */
  @NonNull
  public static FragmentWatchLogHrMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then optionally adds the root to parent itself, then binds.
   */
  @NonNull
  public static FragmentWatchLogHrMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here because attachToRoot is false, so the
    // returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_watch_log_hr_month, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child by id among the root's descendants; the result of findChildViewById is
   * cast to the declared type, so a view of another class under one of these ids throws
   * ClassCastException instead of breaking out.
   */
  @NonNull
  public static FragmentWatchLogHrMonthBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing breaks out with its id.
    int id;
    // Any break out of this block means one lookup returned null; the return inside is the only
    // successful exit.
    missingId: {
      // The first id checked; since id always holds the latest attempted lookup, the exception
      // reports the earliest missing view in this order.
      id = R.id.calendar;
      MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clBody;
      LinearLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clMax;
      ConstraintLayout clMax = ViewBindings.findChildViewById(rootView, id);
      if (clMax == null) {
        break missingId;
      }

      id = R.id.clMin;
      ConstraintLayout clMin = ViewBindings.findChildViewById(rootView, id);
      if (clMin == null) {
        break missingId;
      }

      id = R.id.clSummary;
      ConstraintLayout clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }

      id = R.id.divMax;
      View divMax = ViewBindings.findChildViewById(rootView, id);
      if (divMax == null) {
        break missingId;
      }

      id = R.id.divMin;
      View divMin = ViewBindings.findChildViewById(rootView, id);
      if (divMin == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivMax;
      ImageView ivMax = ViewBindings.findChildViewById(rootView, id);
      if (ivMax == null) {
        break missingId;
      }

      id = R.id.ivMin;
      ImageView ivMin = ViewBindings.findChildViewById(rootView, id);
      if (ivMin == null) {
        break missingId;
      }

      id = R.id.tvAvgHr;
      TextView tvAvgHr = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHr == null) {
        break missingId;
      }

      id = R.id.tvAvgHrLabel;
      TextView tvAvgHrLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHrLabel == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHrAvg;
      TextView tvHrAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvHrAvg == null) {
        break missingId;
      }

      id = R.id.tvHrAvgUnit;
      TextView tvHrAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHrAvgUnit == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMaxLabel;
      TextView tvMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxTime;
      TextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvMinLabel;
      TextView tvMinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLabel == null) {
        break missingId;
      }

      id = R.id.tvMinTime;
      TextView tvMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTime == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded; the cast to LinearLayout fails if the root is another
      // class.
      return new FragmentWatchLogHrMonthBinding((LinearLayout) rootView, calendar, clBody, clMax,
          clMin, clSummary, divMax, divMin, divider, ivMax, ivMin, tvAvgHr, tvAvgHrLabel, tvDay,
          tvEmpty, tvHrAvg, tvHrAvgUnit, tvMax, tvMaxLabel, tvMaxTime, tvMin, tvMinLabel, tvMinTime,
          tvMonthTitle);
    }
    // Converts the failing int id to its resource name, such as
    // kr.go.tornelin.healthcare:id/tvMonthTitle when tvMonthTitle is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, lets the @NonNull promise on bind hold for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
