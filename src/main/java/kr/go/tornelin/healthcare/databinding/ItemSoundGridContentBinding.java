/*
 * Binds the item_sound_grid_content layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id, casts the root to
 * ConstraintLayout and returns an instance holding every reference. A missing child stops bind
 * with a NullPointerException naming that id, so callers get either a complete binding or an
 * exception, and the fields never change after construction.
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

public final class ItemSoundGridContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivAttr;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ConstraintLayout llDim;

  /**
   * Same view object as rootView_: bind passes the cast root for both constructor arguments, so
   * getRoot() and rootView are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemSoundGridContentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivAttr, @NonNull ImageView ivDuration,
      @NonNull ImageView ivThumbnail, @NonNull ConstraintLayout llDim,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.clInfo = clInfo;
    this.ivAttr = ivAttr;
    this.ivDuration = ivDuration;
    this.ivThumbnail = ivThumbnail;
    this.llDim = llDim;
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSoundGridContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from
    // parent while leaving attachment to the check below; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sound_grid_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundGridContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each lookup first writes its id into id, so a break leaves id naming the view that was not
    // found; views are checked in field order, so with clInfo and tvTitle both missing only clInfo
    // is reported.
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.ivAttr;
      ImageView ivAttr = ViewBindings.findChildViewById(rootView, id);
      if (ivAttr == null) {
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

      id = R.id.llDim;
      ConstraintLayout llDim = ViewBindings.findChildViewById(rootView, id);
      if (llDim == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the five
      // lookups above and before tvDuration and tvTitle are looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      return new ItemSoundGridContentBinding((ConstraintLayout) rootView, clInfo, ivAttr,
          ivDuration, ivThumbnail, llDim, rootView_, tvDuration, tvTitle);
    }
    // getResourceName yields the package-qualified name, such as <package>:id/llDim, so the
    // message is readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
