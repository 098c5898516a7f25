/*
 * Declares typed view fields for the item_watch_log_sleep layout on top of ViewDataBinding: a
 * BarChart, a PieChart, several ConstraintLayout containers, three plain Views, and many
 * ImageViews and TextViews. The class is abstract; its concrete subclass shown here,
 * ItemWatchLogSleepBindingImpl, gathers the views and passes them to the protected constructor.
 * All the static inflate and bind overloads go through ViewDataBinding with
 * R.layout.item_watch_log_sleep. They use either DataBindingUtil's default component or one
 * supplied by the caller.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import kr.go.tornelin.healthcare.R;

public abstract class ItemWatchLogSleepBinding extends ViewDataBinding {
  /**
   * A chart view from the com.github.mikephil.charting library; nothing in this class gives it
   * data.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout clAwakeLegend;

  @NonNull
  public final ConstraintLayout clDeepLegend;

  @NonNull
  public final ConstraintLayout clLightLegend;

  @NonNull
  public final ConstraintLayout clMax;

  @NonNull
  public final ConstraintLayout clMaxMin;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clPie;

  @NonNull
  public final ConstraintLayout clRemLegend;

  @NonNull
  public final ConstraintLayout clSleep;

  /**
   * divMax, divMin and divider are typed as plain View, so only View methods are available on them
   * without a cast.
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
  public final ImageView ivAwakeLegend;

  @NonNull
  public final ImageView ivDayDuration;

  @NonNull
  public final ImageView ivDeep;

  @NonNull
  public final ImageView ivDeepLegend;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLightLegend;

  @NonNull
  public final ImageView ivMax;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivRem;

  @NonNull
  public final ImageView ivRemLegend;

  /**
   * The second chart view from the same library as chart; as with chart, nothing here fills it.
   */
  @NonNull
  public final PieChart pie;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeDuration;

  @NonNull
  public final TextView tvAwakeLegend;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayDuration;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvDeepDuration;

  @NonNull
  public final TextView tvDeepLegend;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvLightDuration;

  @NonNull
  public final TextView tvLightLegend;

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
  public final TextView tvRem;

  @NonNull
  public final TextView tvRemDuration;

  @NonNull
  public final TextView tvRemLegend;

  @NonNull
  public final TextView tvSleepRatioLabel;

  /**
   * Stores each view in its field after ViewDataBinding's constructor has taken the component, the
   * root and _localFieldCount, the number of observable local fields the base class tracks. The
   * parameters follow the field order and many share a type, so arguments passed in the wrong
   * order still compile. ItemWatchLogSleepBindingImpl passes 0 for the count.
   */
  protected ItemWatchLogSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, ConstraintLayout clAwakeLegend, ConstraintLayout clDeepLegend,
      ConstraintLayout clLightLegend, ConstraintLayout clMax, ConstraintLayout clMaxMin,
      ConstraintLayout clMin, ConstraintLayout clPie, ConstraintLayout clRemLegend,
      ConstraintLayout clSleep, View divMax, View divMin, View divider, ImageView ivAwake,
      ImageView ivAwakeLegend, ImageView ivDayDuration, ImageView ivDeep, ImageView ivDeepLegend,
      ImageView ivLight, ImageView ivLightLegend, ImageView ivMax, ImageView ivMin, ImageView ivRem,
      ImageView ivRemLegend, PieChart pie, TextView tvAwake, TextView tvAwakeDuration,
      TextView tvAwakeLegend, TextView tvDay, TextView tvDayDuration, TextView tvDeep,
      TextView tvDeepDuration, TextView tvDeepLegend, TextView tvDescLabel, TextView tvLight,
      TextView tvLightDuration, TextView tvLightLegend, TextView tvMax, TextView tvMaxLabel,
      TextView tvMaxTime, TextView tvMin, TextView tvMinLabel, TextView tvMinTime, TextView tvRem,
      TextView tvRemDuration, TextView tvRemLegend, TextView tvSleepRatioLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.clAwakeLegend = clAwakeLegend;
    this.clDeepLegend = clDeepLegend;
    this.clLightLegend = clLightLegend;
    this.clMax = clMax;
    this.clMaxMin = clMaxMin;
    this.clMin = clMin;
    this.clPie = clPie;
    this.clRemLegend = clRemLegend;
    this.clSleep = clSleep;
    this.divMax = divMax;
    this.divMin = divMin;
    this.divider = divider;
    this.ivAwake = ivAwake;
    this.ivAwakeLegend = ivAwakeLegend;
    this.ivDayDuration = ivDayDuration;
    this.ivDeep = ivDeep;
    this.ivDeepLegend = ivDeepLegend;
    this.ivLight = ivLight;
    this.ivLightLegend = ivLightLegend;
    this.ivMax = ivMax;
    this.ivMin = ivMin;
    this.ivRem = ivRem;
    this.ivRemLegend = ivRemLegend;
    this.pie = pie;
    this.tvAwake = tvAwake;
    this.tvAwakeDuration = tvAwakeDuration;
    this.tvAwakeLegend = tvAwakeLegend;
    this.tvDay = tvDay;
    this.tvDayDuration = tvDayDuration;
    this.tvDeep = tvDeep;
    this.tvDeepDuration = tvDeepDuration;
    this.tvDeepLegend = tvDeepLegend;
    this.tvDescLabel = tvDescLabel;
    this.tvLight = tvLight;
    this.tvLightDuration = tvLightDuration;
    this.tvLightLegend = tvLightLegend;
    this.tvMax = tvMax;
    this.tvMaxLabel = tvMaxLabel;
    this.tvMaxTime = tvMaxTime;
    this.tvMin = tvMin;
    this.tvMinLabel = tvMinLabel;
    this.tvMinTime = tvMinTime;
    this.tvRem = tvRem;
    this.tvRemDuration = tvRemDuration;
    this.tvRemLegend = tvRemLegend;
    this.tvSleepRatioLabel = tvSleepRatioLabel;
  }

  @NonNull
  public static ItemWatchLogSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then takes the same path as the deprecated
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWatchLogSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id, root and attachToRoot to ViewDataBinding.inflateInternal, whose result
    // is typed by the explicit type argument.
    return ViewDataBinding.<ItemWatchLogSleepBinding>inflateInternal(inflater, R.layout.item_watch_log_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchLogSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: goes through the overload below with the default component, which passes a
    // null root and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWatchLogSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWatchLogSleepBinding>inflateInternal(inflater, R.layout.item_watch_log_sleep, null, false, component);
  }

  public static ItemWatchLogSleepBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component, without the caller having to use
    // the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchLogSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets the component, the view and this class's layout id, and its result
    // is cast to this type.
    return (ItemWatchLogSleepBinding)bind(component, view, R.layout.item_watch_log_sleep);
  }
}
