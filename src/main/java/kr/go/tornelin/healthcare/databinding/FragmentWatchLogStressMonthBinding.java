/*
 * Maps the fragment_watch_log_stress_month layout onto one typed, final field per view, so callers
 * can reach its views without doing their own id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up all 26 required child views by id in a fixed
 * order. It then passes them, with the root cast to LinearLayout, to the private constructor. Each
 * binding holds references into the one view tree it was built from, and a layout lacking any of
 * those ids makes bind throw rather than return a partly filled binding.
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

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null whenever a binding exists.
 */
public final class FragmentWatchLogStressMonthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the layout's root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the concrete MaterialCalendarView class from that library, so callers can use its
   * calendar API without casting.
   */
  @NonNull
  public final MaterialCalendarView calendar;

  @NonNull
  public final LinearLayout clBody;

  @NonNull
  public final ConstraintLayout clMax;

  @NonNull
  public final ConstraintLayout clMaxMin;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clSummary;

  /**
   * divMax and divMin are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View divMax;

  @NonNull
  public final View divMin;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgUnit;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayAvgStress;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxLabel;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinLabel;

  @NonNull
  public final TextView tvMinTime;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvMonthTitle;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, which is why it must
   * stay private and be reached only after bind has rejected every null lookup.
   */
  private FragmentWatchLogStressMonthBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendar, @NonNull LinearLayout clBody,
      @NonNull ConstraintLayout clMax, @NonNull ConstraintLayout clMaxMin,
      @NonNull ConstraintLayout clMin, @NonNull ConstraintLayout clSummary, @NonNull View divMax,
      @NonNull View divMin, @NonNull ImageView ivMax, @NonNull ImageView ivMin,
      @NonNull TextView tvAvg, @NonNull TextView tvAvgUnit, @NonNull TextView tvDay,
      @NonNull TextView tvDayAvgStress, @NonNull TextView tvDayLabel,
      @NonNull TextView tvDescLabel, @NonNull TextView tvEmpty, @NonNull TextView tvMax,
      @NonNull TextView tvMaxLabel, @NonNull TextView tvMaxTime, @NonNull TextView tvMaxValue,
      @NonNull TextView tvMin, @NonNull TextView tvMinLabel, @NonNull TextView tvMinTime,
      @NonNull TextView tvMinValue, @NonNull TextView tvMonthTitle) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.clBody = clBody;
    this.clMax = clMax;
    this.clMaxMin = clMaxMin;
    this.clMin = clMin;
    this.clSummary = clSummary;
    this.divMax = divMax;
    this.divMin = divMin;
    this.ivMax = ivMax;
    this.ivMin = ivMin;
    this.tvAvg = tvAvg;
    this.tvAvgUnit = tvAvgUnit;
    this.tvDay = tvDay;
    this.tvDayAvgStress = tvDayAvgStress;
    this.tvDayLabel = tvDayLabel;
    this.tvDescLabel = tvDescLabel;
    this.tvEmpty = tvEmpty;
    this.tvMax = tvMax;
    this.tvMaxLabel = tvMaxLabel;
    this.tvMaxTime = tvMaxTime;
    this.tvMaxValue = tvMaxValue;
    this.tvMin = tvMin;
    this.tvMinLabel = tvMinLabel;
    this.tvMinTime = tvMinTime;
    this.tvMinValue = tvMinValue;
    this.tvMonthTitle = tvMonthTitle;
  }

  /**
   * Returns the root LinearLayout the binding was built from; all the public fields' views were
   * found under this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * and the root is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentWatchLogStressMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogStressMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, while
    // attachToRoot stays false. Attaching with true would make inflate return the parent, and bind
    // would then receive the wrong root.
    View root = inflater.inflate(R.layout.fragment_watch_log_stress_month, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed must be this layout's root: lookups search beneath it and the final cast needs
   * a LinearLayout. For example, if clMax is absent, calendar and clBody are found, id is set to
   * R.id.clMax, that lookup returns null, and the break skips the remaining 23 lookups so the
   * exception names clMax.
   */
  @NonNull
  public static FragmentWatchLogStressMonthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // A failed lookup leaves the block with a single break. Control can only fall out of the block
    // that way, since the block's last statement returns.
    missingId: {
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

      id = R.id.tvAvg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tvAvgUnit;
      TextView tvAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgUnit == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDayAvgStress;
      TextView tvDayAvgStress = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAvgStress == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel == null) {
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

      id = R.id.tvMaxValue;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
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

      id = R.id.tvMinValue;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      // Even when all 26 children are found, a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentWatchLogStressMonthBinding((LinearLayout) rootView, calendar, clBody,
          clMax, clMaxMin, clMin, clSummary, divMax, divMin, ivMax, ivMin, tvAvg, tvAvgUnit, tvDay,
          tvDayAvgStress, tvDayLabel, tvDescLabel, tvEmpty, tvMax, tvMaxLabel, tvMaxTime, tvMaxValue,
          tvMin, tvMinLabel, tvMinTime, tvMinValue, tvMonthTitle);
    }
    // getResourceName gives the "package:type/name" form, e.g.
    // "kr.go.tornelin.healthcare:id/tvEmpty". Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a binding, so no caller ever sees one of the
    // fields set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
