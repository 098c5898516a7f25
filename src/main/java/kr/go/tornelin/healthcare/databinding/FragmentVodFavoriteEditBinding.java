/*
 * Binds the fragment_vod_favorite_edit layout to typed final fields for its close icon, list,
 * labels and root. Either inflate overload creates the tree and passes it to bind. bind looks up
 * each required child id in a fixed order and throws a NullPointerException naming the first one
 * it can't find. The root LinearLayout is stored twice, privately for getRoot and publicly as
 * rootView, and both hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentVodFavoriteEditBinding implements ViewBinding {
  /**
   * Backs getRoot; the same LinearLayout is also exposed through the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContentsList;

  @NonNull
  public final TextView tvAllLikeCancel;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLabel;

  private FragmentVodFavoriteEditBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivEditClose, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContentsList, @NonNull TextView tvAllLikeCancel,
      @NonNull TextView tvEditCancel, @NonNull TextView tvLabel) {
    this.rootView_ = rootView_;
    this.ivEditClose = ivEditClose;
    this.rootView = rootView;
    this.rvContentsList = rvContentsList;
    this.tvAllLikeCancel = tvAllLikeCancel;
    this.tvEditCancel = tvEditCancel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentVodFavoriteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodFavoriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod_favorite_edit, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodFavoriteEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivEditClose;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById skips the root itself. A
      // root that is not a LinearLayout fails here with ClassCastException, after ivEditClose has
      // been found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.rvContentsList;
      RecyclerView rvContentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentsList == null) {
        break missingId;
      }

      id = R.id.tvAllLikeCancel;
      TextView tvAllLikeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLikeCancel == null) {
        break missingId;
      }

      id = R.id.tvEditCancel;
      TextView tvEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCancel == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragmentVodFavoriteEditBinding((LinearLayout) rootView, ivEditClose, rootView2,
          rvContentsList, tvAllLikeCancel, tvEditCancel, tvLabel);
    }
    // The lookups run in the order written, so if both tvEditCancel and tvLabel are missing, only
    // tvEditCancel is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
