/*
 * Binds the fragment_sound_tab_favorite_edit layout, whose root is a LinearLayout, to one image
 * view, one RecyclerView and three text views. The root is also exposed as a public field. Both
 * inflate methods funnel into bind, which checks the five child IDs in order. bind builds the
 * instance only when all five are found, and otherwise throws naming the first absent one.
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

public final class FragmentSoundTabFavoriteEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEditClose;

  /**
   * Not looked up by ID. bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvAllLikeCancel;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLabel;

  private FragmentSoundTabFavoriteEditBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivEditClose, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContents, @NonNull TextView tvAllLikeCancel,
      @NonNull TextView tvEditCancel, @NonNull TextView tvLabel) {
    this.root = root;
    this.ivEditClose = ivEditClose;
    this.rootView = rootView;
    this.rvContents = rvContents;
    this.tvAllLikeCancel = tvAllLikeCancel;
    this.tvEditCancel = tvEditCancel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSoundTabFavoriteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabFavoriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which keeps the LinearLayout cast
    // in bind valid. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sound_tab_favorite_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundTabFavoriteEditBinding bind(@NonNull View rootView) {
    // On a missing view, "id" holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.ivEditClose;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step adds no failure case. It
      // still runs only after ivEditClose has been found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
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

      // The root goes in twice, once as root for getRoot and once as rootView_ for the public
      // field, so both fields hold one object.
      return new FragmentSoundTabFavoriteEditBinding((LinearLayout) rootView, ivEditClose,
          rootView_, rvContents, tvAllLikeCancel, tvEditCancel, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
