/*
 * Gives typed access to the item_watch_log_training_header row: a goal icon plus text views for
 * the day, the goal, the runtime and its unit. Either inflate overload creates the LinearLayout
 * row, adds it to the parent only when attachToParent is true, and returns the result of bind.
 * bind finds each child by ID and builds the holder only when none is missing. Every field is
 * final and non-null, so code using the holder needs no null checks on these views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemWatchLogTrainingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvRuntime;

  @NonNull
  public final TextView tvRuntimeUnit;

  private ItemWatchLogTrainingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoal, @NonNull TextView tvDay, @NonNull TextView tvGoal,
      @NonNull TextView tvRuntime, @NonNull TextView tvRuntimeUnit) {
    this.rootView = rootView;
    this.ivGoal = ivGoal;
    this.tvDay = tvDay;
    this.tvGoal = tvGoal;
    this.tvRuntime = tvRuntime;
    this.tvRuntimeUnit = tvRuntimeUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchLogTrainingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchLogTrainingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: the row is always inflated unattached and added below
    // if requested, so the return value is the row itself.
    View root = inflater.inflate(R.layout.item_watch_log_training_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchLogTrainingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivGoal, tvDay, tvGoal, tvRuntime, tvRuntimeUnit. A break after any of them leaves
    // id at the ID that failed, and the code after the block reports it.
    missingId: {
      id = R.id.ivGoal;
      ImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvRuntime;
      TextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tvRuntimeUnit;
      TextView tvRuntimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeUnit == null) {
        break missingId;
      }

      // This line is reached only once all five views were found.
      return new ItemWatchLogTrainingHeaderBinding((LinearLayout) rootView, ivGoal, tvDay, tvGoal,
          tvRuntime, tvRuntimeUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
