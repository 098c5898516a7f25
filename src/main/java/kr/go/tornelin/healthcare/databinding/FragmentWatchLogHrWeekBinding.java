/*
 * Holds typed references to the views of the fragment_watch_log_hr_week layout, whose root is a
 * LinearLayout with a RoundedBarChart, two ConstraintLayouts, image views, text views and a plain
 * View below it. Callers get an instance from inflate, which builds the layout and hands its root
 * to bind, or from bind directly on a view that is already inflated. bind resolves every child by
 * ID before it calls the private constructor, so a returned binding never holds a null field; any
 * absent child ends in a NullPointerException instead.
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

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.presentation.watch.chart.RoundedBarChart;

public final class FragmentWatchLogHrWeekBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedBarChart, so the view with ID chart must be that class; any other class fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundedBarChart chart;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView ivBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHrAvg;

  @NonNull
  public final TextView tvHrAvgLabel1;

  @NonNull
  public final TextView tvHrAvgUnit;

  @NonNull
  public final TextView tvLabel;

  /**
   * tvLevel1 through tvLevel5 are five separate fields, each looked up and checked on its own in
   * bind, so a layout without any one of them fails binding.
   */
  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvLevel4;

  @NonNull
  public final TextView tvLevel5;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewBar;

  /**
   * Private, so bind is the only way to get an instance; it stores what it receives without checks
   * and relies on bind having rejected nulls.
   */
  private FragmentWatchLogHrWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBarChart chart, @NonNull ConstraintLayout clData,
      @NonNull ConstraintLayout clProgress, @NonNull ImageView ivBar, @NonNull ImageView ivLeft,
      @NonNull ImageView ivProgress, @NonNull ImageView ivRight, @NonNull TextView tvEmpty,
      @NonNull TextView tvHrAvg, @NonNull TextView tvHrAvgLabel1, @NonNull TextView tvHrAvgUnit,
      @NonNull TextView tvLabel, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2,
      @NonNull TextView tvLevel3, @NonNull TextView tvLevel4, @NonNull TextView tvLevel5,
      @NonNull TextView tvWeek, @NonNull View viewBar) {
    this.rootView = rootView;
    this.chart = chart;
    this.clData = clData;
    this.clProgress = clProgress;
    this.ivBar = ivBar;
    this.ivLeft = ivLeft;
    this.ivProgress = ivProgress;
    this.ivRight = ivRight;
    this.tvEmpty = tvEmpty;
    this.tvHrAvg = tvHrAvg;
    this.tvHrAvgLabel1 = tvHrAvgLabel1;
    this.tvHrAvgUnit = tvHrAvgUnit;
    this.tvLabel = tvLabel;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvLevel5 = tvLevel5;
    this.tvWeek = tvWeek;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchLogHrWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means LayoutInflater creates no layout parameters for the root,
    // so the root's XML layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogHrWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build matching layout parameters; attachToRoot
    // stays false so the call returns the layout's own root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_watch_log_hr_week, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogHrWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // A break anywhere in this labeled block skips the return and lands on the error lines below,
    // with id still holding the ID being looked up. Lookups follow field order, so with both chart
    // and tvWeek absent the error names chart.
    missingId: {
      id = R.id.chart;
      RoundedBarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.ivBar;
      ImageView ivBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBar == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      id = R.id.tvHrAvgLabel1;
      TextView tvHrAvgLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHrAvgLabel1 == null) {
        break missingId;
      }

      id = R.id.tvHrAvgUnit;
      TextView tvHrAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHrAvgUnit == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLevel1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tvLevel2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tvLevel3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tvLevel4;
      TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tvLevel5;
      TextView tvLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5 == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentWatchLogHrWeekBinding((LinearLayout) rootView, chart, clData, clProgress,
          ivBar, ivLeft, ivProgress, ivRight, tvEmpty, tvHrAvg, tvHrAvgLabel1, tvHrAvgUnit, tvLabel,
          tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvWeek, viewBar);
    }
    // getResourceName returns the package:type/entry form, so the message carries the package, the
    // id type and the entry name, for example viewBar when that was the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
