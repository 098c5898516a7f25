/*
 * Binds one detail screen's layout to typed view references, so callers reach its chart, app bar
 * and text and image views as fields instead of searching by id each time. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up each
 * required child in a fixed order, wraps the app bar sub-layout in its own binding and hands all
 * of them to the private constructor. Every field is final and set once, so a binding keeps the
 * same views for its lifetime, and a missing view makes bind throw rather than return a partial
 * binding.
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

import com.github.mikephil.charting.charts.LineChart;

import kr.go.tornelin.healthcare.R;

/**
 * Holds one reference per bound view plus the root, and implements ViewBinding so generic code can
 * call getRoot without knowing which layout it holds.
 */
public final class ActivityWatchLogDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as LinearLayout because bind
   * casts the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the charting library's LineChart; the lookup in bind assigns whatever view has this
   * id, so the layout must declare a LineChart there or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  /**
   * A nested binding rather than a raw View: bind wraps the view found under this id, so the app
   * bar's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final ConstraintLayout clMax;

  @NonNull
  public final ConstraintLayout clMaxMin;

  @NonNull
  public final ConstraintLayout clMin;

  /**
   * The four divider fields are typed only as View, so callers can change visibility or layout on
   * them but get no view-specific methods.
   */
  @NonNull
  public final View divMax;

  @NonNull
  public final View divMin;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivHrAvg;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieLabel;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvDisplay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvHrAvg;

  @NonNull
  public final TextView tvHrAvgLabel;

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
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body only stores them.
   */
  private ActivityWatchLogDetailBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar, @NonNull ConstraintLayout clChart,
      @NonNull ConstraintLayout clLabel, @NonNull ConstraintLayout clMax,
      @NonNull ConstraintLayout clMaxMin, @NonNull ConstraintLayout clMin, @NonNull View divMax,
      @NonNull View divMin, @NonNull View divider, @NonNull View divider1,
      @NonNull ImageView ivHrAvg, @NonNull ImageView ivMax, @NonNull ImageView ivMin,
      @NonNull ImageView ivTip, @NonNull TextView tvCalorie, @NonNull TextView tvCalorieLabel,
      @NonNull TextView tvCalorieUnit, @NonNull TextView tvDate, @NonNull TextView tvDescLabel,
      @NonNull TextView tvDisplay, @NonNull TextView tvDuration, @NonNull TextView tvDurationLabel,
      @NonNull TextView tvHrAvg, @NonNull TextView tvHrAvgLabel, @NonNull TextView tvHrAvgUnit,
      @NonNull TextView tvMax, @NonNull TextView tvMaxLabel, @NonNull TextView tvMaxTime,
      @NonNull TextView tvMin, @NonNull TextView tvMinLabel, @NonNull TextView tvMinTime,
      @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.chart = chart;
    this.clAppBar = clAppBar;
    this.clChart = clChart;
    this.clLabel = clLabel;
    this.clMax = clMax;
    this.clMaxMin = clMaxMin;
    this.clMin = clMin;
    this.divMax = divMax;
    this.divMin = divMin;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivHrAvg = ivHrAvg;
    this.ivMax = ivMax;
    this.ivMin = ivMin;
    this.ivTip = ivTip;
    this.tvCalorie = tvCalorie;
    this.tvCalorieLabel = tvCalorieLabel;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvDate = tvDate;
    this.tvDescLabel = tvDescLabel;
    this.tvDisplay = tvDisplay;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvHrAvg = tvHrAvg;
    this.tvHrAvgLabel = tvHrAvgLabel;
    this.tvHrAvgUnit = tvHrAvgUnit;
    this.tvMax = tvMax;
    this.tvMaxLabel = tvMaxLabel;
    this.tvMaxTime = tvMaxTime;
    this.tvMin = tvMin;
    this.tvMinLabel = tvMinLabel;
    this.tvMinTime = tvMinTime;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  /**
   * Returns the outermost view of the layout, the one a caller attaches to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityWatchLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the root should take layout params from a known parent, whether or not
   * it is attached.
   */
  @NonNull
  public static ActivityWatchLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; passing parent still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.activity_watch_log_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout missing any required id fails right after inflation
    // instead of later at first use.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only ones from inflate; it checks each required id in
   * a fixed order and stops at the first missing one.
   */
  @NonNull
  public static ActivityWatchLogDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to the error code below with a single
    // break; only the return at its end leaves the method normally.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; for example, if both chart and tvTip2 are absent, the break happens here and the
      // message names chart only.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The app bar is found as a plain View and wrapped at once, so the constructor receives its
      // binding instead of the view itself.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.clLabel;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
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

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.ivHrAvg;
      ImageView ivHrAvg = ViewBindings.findChildViewById(rootView, id);
      if (ivHrAvg == null) {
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

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCalorieLabel;
      TextView tvCalorieLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieLabel == null) {
        break missingId;
      }

      id = R.id.tvCalorieUnit;
      TextView tvCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescLabel;
      TextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplay;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvHrAvg;
      TextView tvHrAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvHrAvg == null) {
        break missingId;
      }

      id = R.id.tvHrAvgLabel;
      TextView tvHrAvgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHrAvgLabel == null) {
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

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all required views were found.
      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityWatchLogDetailBinding((LinearLayout) rootView, chart, binding_clAppBar,
          clChart, clLabel, clMax, clMaxMin, clMin, divMax, divMin, divider, divider1, ivHrAvg,
          ivMax, ivMin, ivTip, tvCalorie, tvCalorieLabel, tvCalorieUnit, tvDate, tvDescLabel,
          tvDisplay, tvDuration, tvDurationLabel, tvHrAvg, tvHrAvgLabel, tvHrAvgUnit, tvMax,
          tvMaxLabel, tvMaxTime, tvMin, tvMinLabel, tvMinTime, tvTip, tvTip1, tvTip2);
    }
    // Reached only through a break, with id holding the first missing id; getResourceName turns
    // that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required non-null view is absent, so a NullPointerException is thrown whose message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
