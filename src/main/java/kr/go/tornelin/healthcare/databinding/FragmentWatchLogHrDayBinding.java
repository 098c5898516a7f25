/*
 * Wraps the heart-rate day screen's layout so its child views can be used as typed fields instead
 * of repeated id lookups. The static inflate overloads build the view tree from
 * R.layout.fragment_watch_log_hr_day and hand the root to bind, which resolves thirty required
 * children by id and passes them, with the root, to the private constructor. If any child is
 * missing, bind throws instead of returning a partial object, so a constructed binding never holds
 * a null view. The object only stores references: it sets no text, chart data or listeners, and
 * the caller fills the views afterward.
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

public final class FragmentWatchLogHrDayBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout root must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the LineChart found under R.id.chart; the binding attaches no data set or styling to it.
   */
  @NonNull
  public final LineChart chart;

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

  @NonNull
  public final View divMax;

  @NonNull
  public final View divMin;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivHrAvg;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHrAvg;

  @NonNull
  public final TextView tvHrAvgLabel;

  @NonNull
  public final TextView tvHrAvgUnit;

  @NonNull
  public final TextView tvHrLast;

  @NonNull
  public final TextView tvHrLastUnit;

  @NonNull
  public final TextView tvLabel;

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
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private FragmentWatchLogHrDayBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout clChart, @NonNull ConstraintLayout clLabel,
      @NonNull ConstraintLayout clMax, @NonNull ConstraintLayout clMaxMin,
      @NonNull ConstraintLayout clMin, @NonNull View divMax, @NonNull View divMin,
      @NonNull View divider, @NonNull ImageView ivHrAvg, @NonNull ImageView ivMax,
      @NonNull ImageView ivMin, @NonNull ImageView ivTip, @NonNull TextView tvDescLabel,
      @NonNull TextView tvEmpty, @NonNull TextView tvHrAvg, @NonNull TextView tvHrAvgLabel,
      @NonNull TextView tvHrAvgUnit, @NonNull TextView tvHrLast, @NonNull TextView tvHrLastUnit,
      @NonNull TextView tvLabel, @NonNull TextView tvMax, @NonNull TextView tvMaxLabel,
      @NonNull TextView tvMaxTime, @NonNull TextView tvMin, @NonNull TextView tvMinLabel,
      @NonNull TextView tvMinTime, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.chart = chart;
    this.clChart = clChart;
    this.clLabel = clLabel;
    this.clMax = clMax;
    this.clMaxMin = clMaxMin;
    this.clMin = clMin;
    this.divMax = divMax;
    this.divMin = divMin;
    this.divider = divider;
    this.ivHrAvg = ivHrAvg;
    this.ivMax = ivMax;
    this.ivMin = ivMin;
    this.ivTip = ivTip;
    this.tvDescLabel = tvDescLabel;
    this.tvEmpty = tvEmpty;
    this.tvHrAvg = tvHrAvg;
    this.tvHrAvgLabel = tvHrAvgLabel;
    this.tvHrAvgUnit = tvHrAvgUnit;
    this.tvHrLast = tvHrLast;
    this.tvHrLastUnit = tvHrLastUnit;
    this.tvLabel = tvLabel;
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
   * Returns the same root view every time; a fragment usually hands this to the framework as its
   * content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root comes back detached and the
   * caller decides where it goes.
   */
  @NonNull
  public static FragmentWatchLogHrDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, attaches by hand if asked, then binds; any failure in bind reaches
   * the caller as an exception.
   */
  @NonNull
  public static FragmentWatchLogHrDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater apply the root's layout_*
    // attributes against parent while keeping the returned view the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_watch_log_hr_day, parent, false);
    // parent.addView is called directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child still leaves the root added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, for example by a fragment, as long as it is this layout's
   * LinearLayout root; each child is looked up among the root's descendants by its R.id constant.
   */
  @NonNull
  public static FragmentWatchLogHrDayBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing breaks out with its id.
    int id;
    // The labeled block gives a single exit for all thirty checks: a break skips the return and
    // lands on the error code, which is the only way to reach it.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed;
      // reordering these steps changes which view is reported when several are missing.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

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

      id = R.id.tvHrLast;
      TextView tvHrLast = ViewBindings.findChildViewById(rootView, id);
      if (tvHrLast == null) {
        break missingId;
      }

      id = R.id.tvHrLastUnit;
      TextView tvHrLastUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHrLastUnit == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Every lookup succeeded here; the cast to LinearLayout throws ClassCastException if
      // rootView has another class.
      return new FragmentWatchLogHrDayBinding((LinearLayout) rootView, chart, clChart, clLabel,
          clMax, clMaxMin, clMin, divMax, divMin, divider, ivHrAvg, ivMax, ivMin, ivTip, tvDescLabel,
          tvEmpty, tvHrAvg, tvHrAvgLabel, tvHrAvgUnit, tvHrLast, tvHrLastUnit, tvLabel, tvMax,
          tvMaxLabel, tvMaxTime, tvMin, tvMinLabel, tvMinTime, tvTip, tvTip1, tvTip2);
    }
    // getResourceName turns the int id into the readable package:type/entry form, for example a
    // missing tvEmpty gives kr.go.tornelin.healthcare:id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a NullPointerException that names the id keeps callers from ever receiving a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
