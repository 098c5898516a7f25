/*
 * Binds the fragment_sound_tab_favorite_list layout, whose root is a ConstraintLayout, to fourteen
 * typed child views plus the root. The root is kept twice, privately for getRoot and publicly as
 * rootView. Both inflate methods end in bind, which looks up the fourteen child IDs in a fixed
 * order. bind builds the instance only when all fourteen are found, and otherwise throws naming
 * the first absent one. All fields are final, so the references never change once the instance
 * exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kr.go.tornelin.healthcare.R;

public final class FragmentSoundTabFavoriteListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as the Material ExtendedFloatingActionButton, so a view of another type under this ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final ConstraintLayout llFavorite;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ConstraintLayout llTotalTime;

  /**
   * A NestedScrollView found among the root's descendants. Unlike the content tab layout, here the
   * scroll view is not the root.
   */
  @NonNull
  public final NestedScrollView nsvContents;

  /**
   * Filled with the root itself rather than by an ID lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvFavoriteLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTimeLabel;

  private FragmentSoundTabFavoriteListBinding(@NonNull ConstraintLayout root,
      @NonNull ExtendedFloatingActionButton fab, @NonNull ImageView ivEdit,
      @NonNull ConstraintLayout llEdit, @NonNull ConstraintLayout llFavorite,
      @NonNull LinearLayout llNoData, @NonNull ConstraintLayout llTotalTime,
      @NonNull NestedScrollView nsvContents, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContents, @NonNull TextView tvEdit,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvFavoriteLabel,
      @NonNull TextView tvLabel, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTotalTimeLabel) {
    this.root = root;
    this.fab = fab;
    this.ivEdit = ivEdit;
    this.llEdit = llEdit;
    this.llFavorite = llFavorite;
    this.llNoData = llNoData;
    this.llTotalTime = llTotalTime;
    this.nsvContents = nsvContents;
    this.rootView = rootView;
    this.rvContents = rvContents;
    this.tvEdit = tvEdit;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvFavoriteLabel = tvFavoriteLabel;
    this.tvLabel = tvLabel;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTimeLabel = tvTotalTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSoundTabFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the ConstraintLayout root that bind casts. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sound_tab_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached when bind runs, so a lookup failure throws after the root sits
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSoundTabFavoriteListBinding bind(@NonNull View rootView) {
    // On a missing view, "id" holds the ID that could not be found.
    int id;
    missingId: {
      // Checks run in field order and stop at the first null. If both llEdit and tvEdit were
      // absent, the message would name llEdit, the third ID checked.
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llEdit;
      ConstraintLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      ConstraintLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llTotalTime;
      ConstraintLayout llTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llTotalTime == null) {
        break missingId;
      }

      id = R.id.nsvContents;
      NestedScrollView nsvContents = ViewBindings.findChildViewById(rootView, id);
      if (nsvContents == null) {
        break missingId;
      }

      // The root is cast here without any lookup, so this step cannot break out. A root that is
      // not a ConstraintLayout fails with ClassCastException before rvContents is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFavoriteCount;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tvFavoriteLabel;
      TextView tvFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteLabel == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTimeLabel;
      TextView tvTotalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeLabel == null) {
        break missingId;
      }

      // The root is passed both as root and as rootView_, so both fields hold the same
      // ConstraintLayout.
      return new FragmentSoundTabFavoriteListBinding((ConstraintLayout) rootView, fab, ivEdit,
          llEdit, llFavorite, llNoData, llTotalTime, nsvContents, rootView_, rvContents, tvEdit,
          tvFavoriteCount, tvFavoriteLabel, tvLabel, tvTotalTime, tvTotalTimeLabel);
    }
    // Reached only through a break. The message uses the full resource name, for example
    // "kr.go.tornelin.healthcare:id/tvEdit" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance exists when this exception is thrown, so callers never see a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
