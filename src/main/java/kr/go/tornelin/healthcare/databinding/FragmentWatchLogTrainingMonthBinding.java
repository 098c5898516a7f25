/*
 * Gives typed access to the sixteen required child views of the fragment_watch_log_training_month
 * layout, including a MaterialCalendarView and a ConstraintLayout summary block. inflate creates
 * the tree from the layout resource and passes it to bind, and bind can also be called on a tree
 * that already exists. bind resolves each ID under the root in a fixed order and throws on the
 * first miss, so a constructed binding always holds sixteen non-null views plus the root. The
 * references are final and are never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogTrainingMonthBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; it is the view handed to bind, narrowed to LinearLayout by the cast
   * at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout element with this ID must be a MaterialCalendarView or a subclass of it; otherwise
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialCalendarView calendar;

  /**
   * Held as a ConstraintLayout, unlike the LinearLayout rows below, so the layout must keep that
   * class for this ID.
   */
  @NonNull
  public final ConstraintLayout clSummary;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llWeeklyGoal;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysUnit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvMonthLabel;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that only bind builds instances, after checking each view is present; the parameter
   * order matches the fields and the call at the end of bind.
   */
  private FragmentWatchLogTrainingMonthBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendar, @NonNull ConstraintLayout clSummary,
      @NonNull ImageView ivGoal, @NonNull LinearLayout llCalorie, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llWeeklyGoal,
      @NonNull RecyclerView rvContents, @NonNull TextView tvCalorie, @NonNull TextView tvCount,
      @NonNull TextView tvDays, @NonNull TextView tvDaysUnit, @NonNull TextView tvEmpty,
      @NonNull TextView tvGoal, @NonNull TextView tvMonthLabel, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.clSummary = clSummary;
    this.ivGoal = ivGoal;
    this.llCalorie = llCalorie;
    this.llCount = llCount;
    this.llTime = llTime;
    this.llWeeklyGoal = llWeeklyGoal;
    this.rvContents = rvContents;
    this.tvCalorie = tvCalorie;
    this.tvCount = tvCount;
    this.tvDays = tvDays;
    this.tvDaysUnit = tvDaysUnit;
    this.tvEmpty = tvEmpty;
    this.tvGoal = tvGoal;
    this.tvMonthLabel = tvMonthLabel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent, so the root's layout_* attributes are dropped and
   * the caller must give layout params when adding it.
   */
  @NonNull
  public static FragmentWatchLogTrainingMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogTrainingMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater build the root's layout params, but attachToRoot is false so
    // the call returns the layout root itself; attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.fragment_watch_log_training_month, parent, false);
    // Requires a non-null parent when true; with null, addView throws NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogTrainingMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id still set to that view's ID; the
    // code after the block uses that value to build the message.
    missingId: {
      id = R.id.calendar;
      // Lookups go in alphabetical order of field names, so calendar is checked first and a
      // missing calendar is reported even if later views are absent too.
      MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clSummary;
      ConstraintLayout clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }

      id = R.id.ivGoal;
      ImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      id = R.id.llCalorie;
      LinearLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llWeeklyGoal;
      LinearLayout llWeeklyGoal = ViewBindings.findChildViewById(rootView, id);
      if (llWeeklyGoal == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDaysUnit;
      TextView tvDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysUnit == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvMonthLabel;
      TextView tvMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLabel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of the layout is not a LinearLayout, even
      // after all sixteen lookups succeed.
      return new FragmentWatchLogTrainingMonthBinding((LinearLayout) rootView, calendar, clSummary,
          ivGoal, llCalorie, llCount, llTime, llWeeklyGoal, rvContents, tvCalorie, tvCount, tvDays,
          tvDaysUnit, tvEmpty, tvGoal, tvMonthLabel, tvTime);
    }
    // Runs only after a break. For example, if tvGoal is absent, id still equals R.id.tvGoal and
    // the message ends with its full resource name, such as package:id/tvGoal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
