/*
 * Holds references to the five views of the item_watch_log_training_body row: a more icon and text
 * views for training, runtime, duration and calorie. A holder is built only through bind, called
 * directly or from either inflate overload. bind checks the children one by one, so the holder is
 * created only when the layout contains all five. The root is cast to LinearLayout, so the layout
 * must keep that root type for bind to succeed.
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

public final class ItemWatchLogTrainingBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRuntime;

  @NonNull
  public final TextView tvTraining;

  private ItemWatchLogTrainingBodyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvCalorie, @NonNull TextView tvDuration, @NonNull TextView tvRuntime,
      @NonNull TextView tvTraining) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvCalorie = tvCalorie;
    this.tvDuration = tvDuration;
    this.tvRuntime = tvRuntime;
    this.tvTraining = tvTraining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchLogTrainingBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchLogTrainingBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout parameters from that parent,
    // while attachment is left to the check below.
    View root = inflater.inflate(R.layout.item_watch_log_training_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchLogTrainingBodyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order more, calorie, duration, runtime, training, and the first null
    // breaks out with id still set to that view's ID. For example, if both tvDuration and
    // tvTraining are missing, the exception names tvDuration.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvRuntime;
      TextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tvTraining;
      TextView tvTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvTraining == null) {
        break missingId;
      }

      return new ItemWatchLogTrainingBodyBinding((LinearLayout) rootView, ivMore, tvCalorie,
          tvDuration, tvRuntime, tvTraining);
    }
    // getResourceName turns the failing ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
