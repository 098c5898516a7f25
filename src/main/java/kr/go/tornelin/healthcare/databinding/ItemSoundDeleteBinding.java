/*
 * Binds the item_sound_delete layout, exposing an info container, a dim container, delete,
 * duration, favorite, playing and thumbnail images, and duration and title text views. The private
 * root and the public rootView both hold the layout root, set from one cast in bind. bind checks
 * nine children in declaration order, returning a complete binding or throwing with the first
 * missing id. Both inflate overloads only inflate the layout and hand the root to bind.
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

public final class ItemSoundDeleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * bind requires the view at this id to be a ConstraintLayout; a view of another class fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ConstraintLayout llDim;

  /**
   * The root itself, not a child; set from a cast in bind, never from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemSoundDeleteBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clInfo,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDuration, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout llDim, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.root = root;
    this.clInfo = clInfo;
    this.ivDelete = ivDelete;
    this.ivDuration = ivDuration;
    this.ivFavorite = ivFavorite;
    this.ivPlaying = ivPlaying;
    this.ivThumbnail = ivThumbnail;
    this.llDim = llDim;
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSoundDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; when attachToParent is true the root is
    // added here, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_sound_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order is clInfo, ivDelete, ivDuration, ivFavorite, ivPlaying, ivThumbnail,
      // llDim, tvDuration, tvTitle. For example, if ivFavorite and tvTitle are both absent, the
      // message names ivFavorite.
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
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

      // The root cast happens only after the first seven children are found; an earlier missing
      // child is reported before any ClassCastException.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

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

      // The cast root fills both root and rootView, so the two fields are the same instance.
      return new ItemSoundDeleteBinding((ConstraintLayout) rootView, clInfo, ivDelete, ivDuration,
          ivFavorite, ivPlaying, ivThumbnail, llDim, rootView2, tvDuration, tvTitle);
    }
    // Reached only through a break; the message carries the resource name of the first id that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
