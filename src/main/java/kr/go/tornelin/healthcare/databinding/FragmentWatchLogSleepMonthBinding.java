/*
 * Binds the views of the fragment_watch_log_sleep_month layout to typed, non-null fields, so
 * callers can reach them without repeated lookups. Control enters through either inflate overload,
 * which inflates the layout and passes the root to bind, or through bind directly when the view
 * already exists. bind looks up each child by resource id in a fixed order and stops with an
 * exception at the first one it cannot find. If all are found, it passes them to the private
 * constructor. The resulting object holds only final references, so it shows the layout as it was
 * at bind time and never looks views up again.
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

import com.github.mikephil.charting.charts.PieChart;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import kr.go.tornelin.healthcare.R;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance,
 * and every instance has passed bind's null checks.
 */
public final class FragmentWatchLogSleepMonthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view that bind received, cast to
   * LinearLayout, so it is the top of the inflated hierarchy and not one of the children found by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field below, it is set once in the constructor from a successful lookup in
   * bind, so it is non-null for the life of the binding and cannot be reassigned.
   */
  @NonNull
  public final MaterialCalendarView calendar;

  /**
   * This and the other ConstraintLayout fields are looked up with the ConstraintLayout type. If
   * the layout declared a different view class under the same id, the assignment in bind would
   * fail with a ClassCastException rather than returning null.
   */
  @NonNull
  public final ConstraintLayout clMax;

  @NonNull
  public final ConstraintLayout clMaxMin;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clPie;

  @NonNull
  public final ConstraintLayout clSleepDayInfo;

  @NonNull
  public final ConstraintLayout clSummary;

  @NonNull
  public final ConstraintLayout clYearGoal;

  /**
   * Typed as plain View, so bind accepts any view class under this id. Callers get only the base
   * View API unless they cast.
   */
  @NonNull
  public final View divMax;

  @NonNull
  public final View divMin;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAwake;

  @NonNull
  public final ImageView ivDeep;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivRem;

  /**
   * Holds the chart library's PieChart type directly, so callers configure data and styling
   * through that library's API on this reference.
   */
  @NonNull
  public final PieChart pie;

  /**
   * Typed as the rounded progress bar class from its own library, not the platform ProgressBar, so
   * the calls available on it come from that library.
   */
  @NonNull
  public final RoundedProgressBar progressBar;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeDuration;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvDeepDuration;

  @NonNull
  public final TextView tvDescLabel;

  /**
   * Found and stored like every other field, with no special handling in this class. Any showing
   * or hiding of it happens wherever the binding is used.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvLightDuration;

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
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvRem;

  @NonNull
  public final TextView tvRemDuration;

  @NonNull
  public final TextView tvSleepDuration;

  @NonNull
  public final TextView tvSleepDurationLabel;

  @NonNull
  public final TextView tvSleepRatioLabel;

  @NonNull
  public final TextView tvYearGoal;

  @NonNull
  public final TextView tvYearLabel;

  /**
   * Takes the root plus one argument per bound view, in the same order that bind passes them. When
   * adding or removing a view, keep the field list, this parameter list and bind's call in step.
   */
  private FragmentWatchLogSleepMonthBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendar, @NonNull ConstraintLayout clMax,
      @NonNull ConstraintLayout clMaxMin, @NonNull ConstraintLayout clMin,
      @NonNull ConstraintLayout clPie, @NonNull ConstraintLayout clSleepDayInfo,
      @NonNull ConstraintLayout clSummary, @NonNull ConstraintLayout clYearGoal,
      @NonNull View divMax, @NonNull View divMin, @NonNull View divider, @NonNull ImageView ivAwake,
      @NonNull ImageView ivDeep, @NonNull ImageView ivLight, @NonNull ImageView ivMax,
      @NonNull ImageView ivMin, @NonNull ImageView ivRem, @NonNull PieChart pie,
      @NonNull RoundedProgressBar progressBar, @NonNull TextView tvAwake,
      @NonNull TextView tvAwakeDuration, @NonNull TextView tvDay, @NonNull TextView tvDeep,
      @NonNull TextView tvDeepDuration, @NonNull TextView tvDescLabel, @NonNull TextView tvEmpty,
      @NonNull TextView tvHour, @NonNull TextView tvHourUnit, @NonNull TextView tvLight,
      @NonNull TextView tvLightDuration, @NonNull TextView tvMax, @NonNull TextView tvMaxLabel,
      @NonNull TextView tvMaxTime, @NonNull TextView tvMin, @NonNull TextView tvMinLabel,
      @NonNull TextView tvMinTime, @NonNull TextView tvMinute, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvMonthTitle, @NonNull TextView tvRem, @NonNull TextView tvRemDuration,
      @NonNull TextView tvSleepDuration, @NonNull TextView tvSleepDurationLabel,
      @NonNull TextView tvSleepRatioLabel, @NonNull TextView tvYearGoal,
      @NonNull TextView tvYearLabel) {
    // Plain assignments with no checks. Non-null values are guaranteed only because bind breaks
    // out before calling here if any lookup returned null.
    this.rootView = rootView;
    this.calendar = calendar;
    this.clMax = clMax;
    this.clMaxMin = clMaxMin;
    this.clMin = clMin;
    this.clPie = clPie;
    this.clSleepDayInfo = clSleepDayInfo;
    this.clSummary = clSummary;
    this.clYearGoal = clYearGoal;
    this.divMax = divMax;
    this.divMin = divMin;
    this.divider = divider;
    this.ivAwake = ivAwake;
    this.ivDeep = ivDeep;
    this.ivLight = ivLight;
    this.ivMax = ivMax;
    this.ivMin = ivMin;
    this.ivRem = ivRem;
    this.pie = pie;
    this.progressBar = progressBar;
    this.tvAwake = tvAwake;
    this.tvAwakeDuration = tvAwakeDuration;
    this.tvDay = tvDay;
    this.tvDeep = tvDeep;
    this.tvDeepDuration = tvDeepDuration;
    this.tvDescLabel = tvDescLabel;
    this.tvEmpty = tvEmpty;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvLight = tvLight;
    this.tvLightDuration = tvLightDuration;
    this.tvMax = tvMax;
    this.tvMaxLabel = tvMaxLabel;
    this.tvMaxTime = tvMaxTime;
    this.tvMin = tvMin;
    this.tvMinLabel = tvMinLabel;
    this.tvMinTime = tvMinTime;
    this.tvMinute = tvMinute;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvMonthTitle = tvMonthTitle;
    this.tvRem = tvRem;
    this.tvRemDuration = tvRemDuration;
    this.tvSleepDuration = tvSleepDuration;
    this.tvSleepDurationLabel = tvSleepDurationLabel;
    this.tvSleepRatioLabel = tvSleepRatioLabel;
    this.tvYearGoal = tvYearGoal;
    this.tvYearLabel = tvYearLabel;
  }

  /**
   * Returns the same object bind received, so code that adds the binding's view to a hierarchy
   * must use this reference and not wrap or re-inflate it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached and gets no layout
   * parameters from a parent. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentWatchLogSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentWatchLogSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. bind then receives the layout root, while parent is still used to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_watch_log_sleep_month, parent, false);
    // Attaching manually after inflation keeps the returned root pointing at the layout itself.
    // For example, with attachToParent true, the root is added to parent and the same root is
    // bound, so getRoot() is the child and not the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view checks apply equally to freshly inflated
    // and existing views.
    return bind(root);
  }

  /**
   * Only searches within rootView, so a view that exists elsewhere on screen but not under this
   * root counts as missing.
   */
  @NonNull
  public static FragmentWatchLogSleepMonthBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for use in the error message.
    int id;
    // Each step sets id before searching and breaks on null, so the first absent view in this
    // order is the one reported. For example, if both tvDay and tvEmpty were absent, the message
    // would name tvDay, because it is checked first.
    missingId: {
      id = R.id.calendar;
      // The result is assigned straight to the declared type without a cast. A view of another
      // class under this id shows up as a ClassCastException at this line, not as a missing view.
      MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clMax;
      ConstraintLayout clMax = ViewBindings.findChildViewById(rootView, id);
      if (clMax == null) {
        break missingId;
      }

      id = R.id.clMaxMin;
      ConstraintLayout clMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (clMaxMin == null) {
        break missingId;
      }

      id = R.id.clMin;
      ConstraintLayout clMin = ViewBindings.findChildViewById(rootView, id);
      if (clMin == null) {
        break missingId;
      }

      id = R.id.clPie;
      ConstraintLayout clPie = ViewBindings.findChildViewById(rootView, id);
      if (clPie == null) {
        break missingId;
      }

      id = R.id.clSleepDayInfo;
      ConstraintLayout clSleepDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSleepDayInfo == null) {
        break missingId;
      }

      id = R.id.clSummary;
      ConstraintLayout clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }

      id = R.id.clYearGoal;
      ConstraintLayout clYearGoal = ViewBindings.findChildViewById(rootView, id);
      if (clYearGoal == null) {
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

      id = R.id.ivAwake;
      ImageView ivAwake = ViewBindings.findChildViewById(rootView, id);
      if (ivAwake == null) {
        break missingId;
      }

      id = R.id.ivDeep;
      ImageView ivDeep = ViewBindings.findChildViewById(rootView, id);
      if (ivDeep == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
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

      id = R.id.ivRem;
      ImageView ivRem = ViewBindings.findChildViewById(rootView, id);
      if (ivRem == null) {
        break missingId;
      }

      // PieChart and RoundedProgressBar are checked exactly like the platform views. A layout that
      // drops either library view makes bind throw here, even though the rest of the layout is
      // intact.
      id = R.id.pie;
      PieChart pie = ViewBindings.findChildViewById(rootView, id);
      if (pie == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAwake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tvAwakeDuration;
      TextView tvAwakeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeDuration == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDeep;
      TextView tvDeep = ViewBindings.findChildViewById(rootView, id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tvDeepDuration;
      TextView tvDeepDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepDuration == null) {
        break missingId;
      }

      id = R.id.tvDescLabel;
      TextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabel == null) {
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

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvLightDuration;
      TextView tvLightDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDuration == null) {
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

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvRem;
      TextView tvRem = ViewBindings.findChildViewById(rootView, id);
      if (tvRem == null) {
        break missingId;
      }

      id = R.id.tvRemDuration;
      TextView tvRemDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemDuration == null) {
        break missingId;
      }

      id = R.id.tvSleepDuration;
      TextView tvSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDuration == null) {
        break missingId;
      }

      id = R.id.tvSleepDurationLabel;
      TextView tvSleepDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepRatioLabel;
      TextView tvSleepRatioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepRatioLabel == null) {
        break missingId;
      }

      id = R.id.tvYearGoal;
      TextView tvYearGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvYearGoal == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the return below means every lookup above produced a
      // non-null view.
      id = R.id.tvYearLabel;
      TextView tvYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYearLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A different root class would
      // throw ClassCastException here, after all child lookups had already succeeded.
      return new FragmentWatchLogSleepMonthBinding((LinearLayout) rootView, calendar, clMax,
          clMaxMin, clMin, clPie, clSleepDayInfo, clSummary, clYearGoal, divMax, divMin, divider,
          ivAwake, ivDeep, ivLight, ivMax, ivMin, ivRem, pie, progressBar, tvAwake, tvAwakeDuration,
          tvDay, tvDeep, tvDeepDuration, tvDescLabel, tvEmpty, tvHour, tvHourUnit, tvLight,
          tvLightDuration, tvMax, tvMaxLabel, tvMaxTime, tvMin, tvMinLabel, tvMinTime, tvMinute,
          tvMinuteUnit, tvMonthTitle, tvRem, tvRemDuration, tvSleepDuration, tvSleepDurationLabel,
          tvSleepRatioLabel, tvYearGoal, tvYearLabel);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, for example
    // "kr.go.tornelin.healthcare:id/tvYearLabel". This makes the message readable without looking up
    // the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so exactly one id is named, the first one missing. A
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
