/*
 * Gives typed access to the thirty-three required child views of the
 * fragment_watch_log_training_week layout. These include seven day labels, per-day image and text
 * views, left and right image views, a weekly ConstraintLayout and a RecyclerView. inflate builds
 * the tree from the layout resource and passes its root to bind, while bind alone can wrap a tree
 * that already exists. bind resolves every ID in a fixed order and throws NullPointerException
 * naming the first one that is missing. So a constructed binding holds only non-null views, fixed
 * at construction and never reassigned.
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

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogTrainingWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, narrowed to LinearLayout by the cast at
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView even though the other iv fields are ImageView, so the element with this
   * ID must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivFri;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final ImageView ivLeft;

  /**
   * ivMon, ivTue, ivWed, ivSat and ivSun are ImageView, while ivFri and ivThurs are TextView; code
   * that treats the iv fields as a group must handle both types.
   */
  @NonNull
  public final ImageView ivMon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSat;

  @NonNull
  public final ImageView ivSun;

  /**
   * Typed TextView like ivFri, so image-specific calls such as setImageResource are not available
   * on it.
   */
  @NonNull
  public final TextView ivThurs;

  @NonNull
  public final ImageView ivTue;

  @NonNull
  public final ImageView ivWed;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Held as a ConstraintLayout despite the ll prefix the LinearLayout fields use, so the layout
   * must declare that class for this ID.
   */
  @NonNull
  public final ConstraintLayout llWeekly;

  @NonNull
  public final LinearLayout llWeeklyGoal;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvRunTimeUnit;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThurs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so instances only come from bind. Many parameters share the type TextView or
   * ImageView, so swapping two arguments still compiles; the call at the end of bind must keep
   * this exact order.
   */
  private FragmentWatchLogTrainingWeekBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivFri, @NonNull ImageView ivGoal, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMon, @NonNull ImageView ivRight, @NonNull ImageView ivSat,
      @NonNull ImageView ivSun, @NonNull TextView ivThurs, @NonNull ImageView ivTue,
      @NonNull ImageView ivWed, @NonNull LinearLayout llCalorie, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llTime, @NonNull ConstraintLayout llWeekly,
      @NonNull LinearLayout llWeeklyGoal, @NonNull RecyclerView rvContents,
      @NonNull TextView tvCalorie, @NonNull TextView tvCount, @NonNull TextView tvEmpty,
      @NonNull TextView tvFri, @NonNull TextView tvGoal, @NonNull TextView tvLabel,
      @NonNull TextView tvMon, @NonNull TextView tvRunTime, @NonNull TextView tvRunTimeUnit,
      @NonNull TextView tvSat, @NonNull TextView tvSun, @NonNull TextView tvThurs,
      @NonNull TextView tvTime, @NonNull TextView tvTotalLabel, @NonNull TextView tvTue,
      @NonNull TextView tvWed, @NonNull TextView tvWeek) {
    this.rootView = rootView;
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
    this.llCalorie = llCalorie;
    this.llCount = llCount;
    this.llTime = llTime;
    this.llWeekly = llWeekly;
    this.llWeeklyGoal = llWeeklyGoal;
    this.rvContents = rvContents;
    this.tvCalorie = tvCalorie;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tvFri = tvFri;
    this.tvGoal = tvGoal;
    this.tvLabel = tvLabel;
    this.tvMon = tvMon;
    this.tvRunTime = tvRunTime;
    this.tvRunTimeUnit = tvRunTimeUnit;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThurs = tvThurs;
    this.tvTime = tvTime;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_* attributes, so the caller must supply
   * layout params when adding the returned view.
   */
  @NonNull
  public static FragmentWatchLogTrainingWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogTrainingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive the root's layout params, but attachToRoot stays false
    // so the returned view is the layout root that bind expects; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_watch_log_training_week, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, after inflation has
    // already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogTrainingWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block leaves id set to the first view that could not be found,
    // and the code after the block reports that ID.
    missingId: {
      id = R.id.ivFri;
      // The lookup's generic result is cast to the declared local type, so a view with this ID but
      // a different class throws ClassCastException here instead of yielding null.
      TextView ivFri = ViewBindings.findChildViewById(rootView, id);
      if (ivFri == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order: the iv views first, then ll, then rv, then tv. A
      // layout missing both ivGoal and tvWeek therefore reports only ivGoal.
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

      id = R.id.llWeekly;
      // The lookup is assigned to a ConstraintLayout, so this is where a wrong element class for
      // llWeekly surfaces, before any tv view is checked.
      ConstraintLayout llWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llWeekly == null) {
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvRunTime;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tvRunTimeUnit;
      TextView tvRunTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimeUnit == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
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
      // Last of thirty-three lookups; a missing tvWeek is reported only after all thirty-two
      // before it were found.
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // even when all thirty-three children were found. Adding a view means a field, a constructor
      // parameter, an assignment, a lookup and an argument here, all in matching positions.
      return new FragmentWatchLogTrainingWeekBinding((LinearLayout) rootView, ivFri, ivGoal, ivLeft,
          ivMon, ivRight, ivSat, ivSun, ivThurs, ivTue, ivWed, llCalorie, llCount, llTime, llWeekly,
          llWeeklyGoal, rvContents, tvCalorie, tvCount, tvEmpty, tvFri, tvGoal, tvLabel, tvMon,
          tvRunTime, tvRunTimeUnit, tvSat, tvSun, tvThurs, tvTime, tvTotalLabel, tvTue, tvWed,
          tvWeek);
    }
    // Reached only by break. getResourceName turns the stored int into a full name such as
    // package:id/tvWeek, and the message is built from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
