/*
 * Wraps one inflated fragment_watch_log_sleep_week layout and gives typed references to its bar
 * chart, day views, goal row and hour and minute text views, so callers skip repeated id lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves every child
 * once and then either builds the binding or throws. Fields are set only in the private
 * constructor, so every reference on an existing instance is non-null and fixed for its life.
 * Callers get the layout back through getRoot to attach it or return it as a view.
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

import com.github.mikephil.charting.charts.BarChart;

import kr.go.tornelin.healthcare.R;

/**
 * Holds the root plus one reference per required child and has no setters, so a freshly inflated
 * layout needs a new bind call to get a new instance.
 */
public final class FragmentWatchLogSleepWeekBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to LinearLayout, so a
   * different root type throws ClassCastException, and only after all child lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chart from the MPAndroidChart library. bind only locates it and leaves data and styling to the
   * caller.
   */
  @NonNull
  public final BarChart chart;

  /**
   * Declared as TextView, so bind accepts any TextView under this id. A view of another class
   * makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivFri;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSat;

  @NonNull
  public final ImageView ivSun;

  /**
   * Also typed TextView, so the same cast rule applies in bind as for ivFri.
   */
  @NonNull
  public final TextView ivThurs;

  @NonNull
  public final ImageView ivTue;

  @NonNull
  public final ImageView ivWed;

  @NonNull
  public final ConstraintLayout llWeekly;

  @NonNull
  public final LinearLayout llWeeklyGoal;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvGoal;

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
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThurs;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it for
   * null. The argument order must match the call at the end of bind.
   */
  private FragmentWatchLogSleepWeekBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull TextView ivFri, @NonNull ImageView ivGoal, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMon, @NonNull ImageView ivRight, @NonNull ImageView ivSat,
      @NonNull ImageView ivSun, @NonNull TextView ivThurs, @NonNull ImageView ivTue,
      @NonNull ImageView ivWed, @NonNull ConstraintLayout llWeekly,
      @NonNull LinearLayout llWeeklyGoal, @NonNull TextView tvDescLabel, @NonNull TextView tvFri,
      @NonNull TextView tvGoal, @NonNull TextView tvHour, @NonNull TextView tvHourUnit,
      @NonNull TextView tvLabel, @NonNull TextView tvMinute, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvMon, @NonNull TextView tvSat, @NonNull TextView tvSun,
      @NonNull TextView tvThurs, @NonNull TextView tvTue, @NonNull TextView tvWed,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivFri = ivFri;
    this.ivGoal = ivGoal;
    this.ivLeft = ivLeft;
    this.ivMon = ivMon;
    this.ivRight = ivRight;
    this.ivSat = ivSat;
    this.ivSun = ivSun;
    this.ivThurs = ivThurs;
    this.ivTue = ivTue;
    this.ivWed = ivWed;
    this.llWeekly = llWeekly;
    this.llWeeklyGoal = llWeeklyGoal;
    this.tvDescLabel = tvDescLabel;
    this.tvFri = tvFri;
    this.tvGoal = tvGoal;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvLabel = tvLabel;
    this.tvMinute = tvMinute;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThurs = tvThurs;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchLogSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent without adding the view. The root is therefore added at most once, by the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_watch_log_sleep_week, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate matters because inflate with attach true returns
      // the parent. bind would then search the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogSleepWeekBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, leaves the block with its id.
    int id;
    // id always holds the last id tried, so after a break it names the child that was not found.
    // For example, if chart is found but ivFri is not, the block exits with id equal to
    // R.id.ivFri.
    missingId: {
      // Lookup order decides which id is reported when several are absent. chart is checked first,
      // so a layout lacking both chart and tvWeek reports chart.
      id = R.id.chart;
      // findChildViewById searches beneath rootView and returns null when no descendant carries
      // the id. The typed local adds a cast check on the result.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivFri;
      TextView ivFri = ViewBindings.findChildViewById(rootView, id);
      if (ivFri == null) {
        break missingId;
      }

      id = R.id.ivGoal;
      ImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMon;
      ImageView ivMon = ViewBindings.findChildViewById(rootView, id);
      if (ivMon == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSat;
      ImageView ivSat = ViewBindings.findChildViewById(rootView, id);
      if (ivSat == null) {
        break missingId;
      }

      id = R.id.ivSun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.ivThurs;
      TextView ivThurs = ViewBindings.findChildViewById(rootView, id);
      if (ivThurs == null) {
        break missingId;
      }

      id = R.id.ivTue;
      ImageView ivTue = ViewBindings.findChildViewById(rootView, id);
      if (ivTue == null) {
        break missingId;
      }

      id = R.id.ivWed;
      ImageView ivWed = ViewBindings.findChildViewById(rootView, id);
      if (ivWed == null) {
        break missingId;
      }

      id = R.id.llWeekly;
      ConstraintLayout llWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llWeekly == null) {
        break missingId;
      }

      id = R.id.llWeeklyGoal;
      LinearLayout llWeeklyGoal = ViewBindings.findChildViewById(rootView, id);
      if (llWeeklyGoal == null) {
        break missingId;
      }

      id = R.id.tvDescLabel;
      TextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabel == null) {
        break missingId;
      }

      id = R.id.tvFri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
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

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tvThurs;
      TextView tvThurs = ViewBindings.findChildViewById(rootView, id);
      if (tvThurs == null) {
        break missingId;
      }

      id = R.id.tvTue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tvWed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned a view, which is why every field can be marked
      // NonNull.
      return new FragmentWatchLogSleepWeekBinding((LinearLayout) rootView, chart, ivFri, ivGoal,
          ivLeft, ivMon, ivRight, ivSat, ivSun, ivThurs, ivTue, ivWed, llWeekly, llWeeklyGoal,
          tvDescLabel, tvFri, tvGoal, tvHour, tvHourUnit, tvLabel, tvMinute, tvMinuteUnit, tvMon,
          tvSat, tvSun, tvThurs, tvTue, tvWed, tvWeek);
    }
    // Turns the numeric id into its full resource name, so the message names the child, for
    // example ivFri, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout fails here at bind time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
