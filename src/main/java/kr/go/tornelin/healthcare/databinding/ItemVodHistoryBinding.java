/*
 * Binds the item_vod_history layout to typed fields. inflate builds the view tree and passes the
 * root to bind, which resolves eight children by id (a container, a divider, three images and
 * three texts), casts the root to ConstraintLayout and constructs the binding. The root has no
 * public field of its own and is reachable only through getRoot. bind throws a
 * NullPointerException naming the first absent child, so callers get either a full binding or an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import kr.go.tornelin.healthcare.R;

public final class ItemVodHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * A Material Components divider; bind requires it like every other child, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind builds instances, and only after every lookup succeeds.
   */
  private ItemVodHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull MaterialDivider divider,
      @NonNull ImageView ivCount, @NonNull ImageView ivDuration, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvCount, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.divider = divider;
    this.ivCount = ivCount;
    this.ivDuration = ivDuration;
    this.ivThumbnail = ivThumbnail;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vod_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The divider is checked second, so if both the divider and tvTitle are missing, id stays at
    // R.id.divider and only that one is reported.
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCount;
      ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ItemVodHistoryBinding((ConstraintLayout) rootView, clInfo, divider, ivCount,
          ivDuration, ivThumbnail, tvCount, tvDuration, tvTitle);
    }
    // Turns the last attempted id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
