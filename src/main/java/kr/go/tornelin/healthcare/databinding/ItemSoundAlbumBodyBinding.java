/*
 * Binds the item_sound_album_body layout, exposing an info container, duration and thumbnail
 * images, and count, description and duration text views. As in the album item, the private root
 * and the public rootView both refer to the layout root, set from one cast in bind. bind verifies
 * six children in a fixed order, and the inflate overloads only inflate and delegate to it.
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

public final class ItemSoundAlbumBodyBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * An alias of the root rather than a child view; bind sets it by casting, so there is no id
   * lookup for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  private ItemSoundAlbumBodyBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivDuration,
      @NonNull ImageView ivThumbnail, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvDuration) {
    this.root = root;
    this.clInfo = clInfo;
    this.ivDuration = ivDuration;
    this.ivThumbnail = ivThumbnail;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSoundAlbumBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundAlbumBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; when attachToParent is true it is
    // added here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sound_album_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundAlbumBodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run as clInfo, ivDuration, ivThumbnail, tvCount, tvDesc, tvDuration. For
      // example, with tvCount and tvDuration both absent, the error names tvCount.
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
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

      // A root of the wrong type throws ClassCastException here, but only if the three earlier
      // lookups have succeeded.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast root is passed again as root, so root and rootView end up the same instance.
      return new ItemSoundAlbumBodyBinding((ConstraintLayout) rootView, clInfo, ivDuration,
          ivThumbnail, rootView2, tvCount, tvDesc, tvDuration);
    }
    // Only a break reaches this line, and it converts the failing id into a package:id/entry name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
