/*
 * Binds the item_vod_content layout to typed fields for its thumbnail, duration, count and title
 * views plus the clInfo container. inflate builds the tree and delegates to bind, which looks up
 * each child by id in a fixed order, casts the root to ConstraintLayout and constructs the
 * instance. Both rootView_ and the public rootView end up referencing the root, so getRoot() and
 * rootView are interchangeable. A missing child stops bind with a NullPointerException naming that
 * child's resource.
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

import kr.go.tornelin.healthcare.R;

public final class ItemVodContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Set from the cast root in bind, not from an id lookup, so it is the same object as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemVodContentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivCount, @NonNull ImageView ivDuration,
      @NonNull ImageView ivThumbnail, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.clInfo = clInfo;
    this.ivCount = ivCount;
    this.ivDuration = ivDuration;
    this.ivThumbnail = ivThumbnail;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemVodContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vod_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Lookups run clInfo, ivCount, ivDuration, ivThumbnail, tvCount, tvDuration, tvTitle; with
    // ivCount and tvTitle both absent, id is left at ivCount and only that one is reported.
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after the four image
      // and container lookups above but before the three TextView lookups.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      return new ItemVodContentBinding((ConstraintLayout) rootView, clInfo, ivCount, ivDuration,
          ivThumbnail, rootView_, tvCount, tvDuration, tvTitle);
    }
    // Converts the numeric id into its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
