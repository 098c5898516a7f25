/*
 * Maps the fragment_watch_log_stress_week layout onto typed, final fields. inflate builds the view
 * tree and bind looks up 21 required child views by id, one after another, handing them and the
 * root to the private constructor. One of those views is the app's own RoundedBarChart class, and
 * the rest are platform or ConstraintLayout types. If any lookup finds nothing, bind throws and
 * names that id instead of returning a binding.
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

/**
 * Only bind can create an instance, so every public field is non-null for as long as the binding
 * exists.
 */
public final class FragmentWatchLogStressWeekBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type must match the cast bind applies to the layout's
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's RoundedBarChart class rather than View, so that class's own methods can be
   * called on it without a cast.
   */
  @NonNull
  public final RoundedBarChart chart;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ConstraintLayout clTipLabel;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivProgressBar;

  @NonNull
  public final ImageView ivProgressBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTipTitle;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLastValueTime;

  @NonNull
  public final TextView tvProgressAvgPos;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipInfo;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueDesc;

  @NonNull
  public final TextView tvWeek;

  /**
   * viewProgressAvgPos and viewProgressBar are held as plain View, which limits callers to View
   * methods unless they cast.
   */
  @NonNull
  public final View viewProgressAvgPos;

  @NonNull
  public final View viewProgressBar;

  /**
   * Assigns the views bind found without checking them; the null checks in bind are what make the
   * NonNull annotations hold.
   */
  private FragmentWatchLogStressWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBarChart chart, @NonNull ConstraintLayout clProgress,
      @NonNull ConstraintLayout clTipLabel, @NonNull ImageView ivLeft,
      @NonNull ImageView ivProgressBar, @NonNull ImageView ivProgressBg,
      @NonNull ImageView ivRight, @NonNull ImageView ivTipTitle, @NonNull TextView tvDescLabel,
      @NonNull TextView tvEmpty, @NonNull TextView tvLabel, @NonNull TextView tvLastValueTime,
      @NonNull TextView tvProgressAvgPos, @NonNull TextView tvTipDesc, @NonNull TextView tvTipInfo,
      @NonNull TextView tvTipTitle, @NonNull TextView tvValue, @NonNull TextView tvValueDesc,
      @NonNull TextView tvWeek, @NonNull View viewProgressAvgPos, @NonNull View viewProgressBar) {
    this.rootView = rootView;
    this.chart = chart;
    this.clProgress = clProgress;
    this.clTipLabel = clTipLabel;
    this.ivLeft = ivLeft;
    this.ivProgressBar = ivProgressBar;
    this.ivProgressBg = ivProgressBg;
    this.ivRight = ivRight;
    this.ivTipTitle = ivTipTitle;
    this.tvDescLabel = tvDescLabel;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.tvLastValueTime = tvLastValueTime;
    this.tvProgressAvgPos = tvProgressAvgPos;
    this.tvTipDesc = tvTipDesc;
    this.tvTipInfo = tvTipInfo;
    this.tvTipTitle = tvTipTitle;
    this.tvValue = tvValue;
    this.tvValueDesc = tvValueDesc;
    this.tvWeek = tvWeek;
    this.viewProgressAvgPos = viewProgressAvgPos;
    this.viewProgressBar = viewProgressBar;
  }

  /**
   * Returns the root LinearLayout that the 21 public views were found under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentWatchLogStressWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogStressWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent and
    // bind would then search the wrong root.
    View root = inflater.inflate(R.layout.fragment_watch_log_stress_week, parent, false);
    // Precondition: attachToParent set to true requires a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. Its argument must be the layout's root
   * LinearLayout, or the cast at the end fails.
   */
  @NonNull
  public static FragmentWatchLogStressWeekBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // Every null check breaks out of this block. Reaching the code after it therefore always means
    // one lookup failed and id holds that lookup's id.
    missingId: {
      id = R.id.chart;
      RoundedBarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.clTipLabel;
      ConstraintLayout clTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (clTipLabel == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivProgressBar;
      ImageView ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      ImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTipTitle;
      ImageView ivTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTipTitle == null) {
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

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLastValueTime;
      TextView tvLastValueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastValueTime == null) {
        break missingId;
      }

      id = R.id.tvProgressAvgPos;
      TextView tvProgressAvgPos = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressAvgPos == null) {
        break missingId;
      }

      id = R.id.tvTipDesc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tvTipInfo;
      TextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueDesc;
      TextView tvValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.viewProgressAvgPos;
      View viewProgressAvgPos = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressAvgPos == null) {
        break missingId;
      }

      id = R.id.viewProgressBar;
      View viewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBar == null) {
        break missingId;
      }

      // A root of any other class than LinearLayout throws ClassCastException here, after every
      // lookup has already succeeded.
      return new FragmentWatchLogStressWeekBinding((LinearLayout) rootView, chart, clProgress,
          clTipLabel, ivLeft, ivProgressBar, ivProgressBg, ivRight, ivTipTitle, tvDescLabel, tvEmpty,
          tvLabel, tvLastValueTime, tvProgressAvgPos, tvTipDesc, tvTipInfo, tvTipTitle, tvValue,
          tvValueDesc, tvWeek, viewProgressAvgPos, viewProgressBar);
    }
    // Only the first missing view is reported. For example, a layout lacking both ivLeft and
    // tvValue yields ivLeft's name, since ivLeft is looked up fourth and the break stops the
    // search there.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
