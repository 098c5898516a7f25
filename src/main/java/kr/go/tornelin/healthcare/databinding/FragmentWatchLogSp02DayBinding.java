/*
 * Binds the fragment_watch_log_sp02_day layout, a LinearLayout root holding a tip row, a
 * RecyclerView, average and level text views, an empty-state text and two plain views. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up all 17 children in a fixed
 * order and builds the binding only if each is present. Otherwise it throws with the name of the
 * first missing id. Fields are final and assigned once, so a binding stays tied to the layout it
 * was built from.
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

/**
 * Offers one non-null reference per required child. A newly inflated layout needs its own bind
 * call.
 */
public final class FragmentWatchLogSp02DayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTipLabel;

  /**
   * Typed ImageView, so a view of another class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivTipTitle;

  /**
   * bind only finds the list. The adapter and layout manager are set by the caller.
   */
  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgUnit;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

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
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Typed plain View, so any view class under this id passes bind without a cast failure.
   */
  @NonNull
  public final View viewProgress;

  @NonNull
  public final View viewProgressBg;

  /**
   * Private, so the only way in is bind, which has checked every argument for null. The argument
   * order must match bind's final call.
   */
  private FragmentWatchLogSp02DayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTipLabel, @NonNull ImageView ivTipTitle,
      @NonNull RecyclerView rvContents, @NonNull TextView tvAvg, @NonNull TextView tvAvgUnit,
      @NonNull TextView tvDescLabel, @NonNull TextView tvEmpty, @NonNull TextView tvLabel,
      @NonNull TextView tvLevel1, @NonNull TextView tvLevel2, @NonNull TextView tvLevel3,
      @NonNull TextView tvLevel4, @NonNull TextView tvLevel5, @NonNull TextView tvTipDesc,
      @NonNull TextView tvTipTitle, @NonNull View viewProgress, @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.clTipLabel = clTipLabel;
    this.ivTipTitle = ivTipTitle;
    this.rvContents = rvContents;
    this.tvAvg = tvAvg;
    this.tvAvgUnit = tvAvgUnit;
    this.tvDescLabel = tvDescLabel;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvLevel5 = tvLevel5;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
    this.viewProgress = viewProgress;
    this.viewProgressBg = viewProgressBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, satisfying ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentWatchLogSp02DayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogSp02DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater derive layout params from it while
    // returning the root itself, which bind needs. Inflating with attach true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_watch_log_sp02_day, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogSp02DayBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, leaves the block with its id.
    int id;
    // After any break, id holds the id just tried. If clTipLabel and ivTipTitle are found but
    // rvContents is not, id equals R.id.rvContents when the block exits.
    missingId: {
      // The order of lookups decides which id is reported when several are missing, with
      // clTipLabel first.
      id = R.id.clTipLabel;
      // findChildViewById returns null when no descendant of rootView carries the id, which
      // triggers the break below.
      ConstraintLayout clTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (clTipLabel == null) {
        break missingId;
      }

      id = R.id.ivTipTitle;
      ImageView ivTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTipTitle == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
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

      // The five level views are checked in numeric order, so a missing tvLevel3 is reported only
      // after tvLevel1 and tvLevel2 were found.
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

      id = R.id.tvTipDesc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressBg;
      View viewProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBg == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentWatchLogSp02DayBinding((LinearLayout) rootView, clTipLabel, ivTipTitle,
          rvContents, tvAvg, tvAvgUnit, tvDescLabel, tvEmpty, tvLabel, tvLevel1, tvLevel2, tvLevel3,
          tvLevel4, tvLevel5, tvTipDesc, tvTipTitle, viewProgress, viewProgressBg);
    }
    // getResourceName converts the integer id into its full resource name, so the message
    // identifies the missing child directly.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout fails here at bind time instead of producing a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
