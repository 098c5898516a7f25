/*
 * Binds the item_sound_album layout, exposing an info container, duration and thumbnail images,
 * and count, description, duration, number and title text views. Two fields point at the layout
 * root: the private root that getRoot returns and the public rootView, both set from the same cast
 * object in bind. bind checks the eight children in declaration order and throws on the first
 * missing one. Callers of either inflate overload therefore receive either a complete binding or
 * an exception.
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

public final class ItemSoundAlbumBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same instance as the public rootView field.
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
   * The root itself, not a child. bind fills it from a cast of the root instead of an id lookup,
   * so it never names a separate view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private ItemSoundAlbumBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clInfo,
      @NonNull ImageView ivDuration, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.clInfo = clInfo;
    this.ivDuration = ivDuration;
    this.ivThumbnail = ivThumbnail;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSoundAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root rather than the parent; attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sound_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException at this assignment instead of taking the missing-view path.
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

      // This cast sits between lookups. A root that is not a ConstraintLayout throws here only
      // once clInfo, ivDuration and ivThumbnail are found; any of those missing is reported first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // This is the last check. If only tvTitle is absent, every earlier lookup has passed and the
      // message names tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, as root and as rootView2, so getRoot() and rootView
      // are the same instance in every binding this returns.
      return new ItemSoundAlbumBinding((ConstraintLayout) rootView, clInfo, ivDuration, ivThumbnail,
          rootView2, tvCount, tvDescription, tvDuration, tvNum, tvTitle);
    }
    // id still holds the id of the lookup that broke out, so the message always names the first
    // missing child in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
