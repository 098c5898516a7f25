/*
 * Binds the fragment_sound_tab_history_list layout to seventeen typed child-view fields plus its
 * ConstraintLayout root. The two inflate overloads create the tree and pass it to bind. bind
 * resolves every required child id in a fixed order through ViewBindings.findChildViewById and
 * builds the binding only when all seventeen are present. The first lookup that returns null ends
 * the search and becomes a NullPointerException naming that id, so later ids are never checked.
 * Instances come only from bind, because the constructor is private.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kr.go.tornelin.healthcare.R;

public final class FragmentSoundTabHistoryListBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, while the child views are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final ConstraintLayout llFavorite;

  @NonNull
  public final ConstraintLayout llNoData;

  @NonNull
  public final ConstraintLayout llTotalTime;

  @NonNull
  public final NestedScrollView nsvContents;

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
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataDesc;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTimeLabel;

  /**
   * Private, so every instance passes through the null checks in bind; the arguments are stored as
   * given, without further checks.
   */
  private FragmentSoundTabHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fab, @NonNull ImageView ivEdit,
      @NonNull ImageView ivNoData, @NonNull ConstraintLayout llEdit,
      @NonNull ConstraintLayout llFavorite, @NonNull ConstraintLayout llNoData,
      @NonNull ConstraintLayout llTotalTime, @NonNull NestedScrollView nsvContents,
      @NonNull RecyclerView rvContents, @NonNull TextView tvEdit,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvFavoriteLabel,
      @NonNull TextView tvLabel, @NonNull TextView tvNoData, @NonNull TextView tvNoDataDesc,
      @NonNull TextView tvTotalTime, @NonNull TextView tvTotalTimeLabel) {
    this.rootView = rootView;
    this.fab = fab;
    this.ivEdit = ivEdit;
    this.ivNoData = ivNoData;
    this.llEdit = llEdit;
    this.llFavorite = llFavorite;
    this.llNoData = llNoData;
    this.llTotalTime = llTotalTime;
    this.nsvContents = nsvContents;
    this.rvContents = rvContents;
    this.tvEdit = tvEdit;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvFavoriteLabel = tvFavoriteLabel;
    this.tvLabel = tvLabel;
    this.tvNoData = tvNoData;
    this.tvNoDataDesc = tvNoDataDesc;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTimeLabel = tvTotalTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundTabHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to produce
    // layout parameters, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters suited to that parent without
    // adding it; adding is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.fragment_sound_tab_history_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundTabHistoryListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return, so control falls through to the throw
    // below with id still holding the lookup that failed.
    missingId: {
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        // If the layout lacks fab, the search ends here and none of the other sixteen ids is
        // looked up.
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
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
      ConstraintLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llTotalTime;
      ConstraintLayout llTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llTotalTime == null) {
        break missingId;
      }

      id = R.id.nsvContents;
      // findChildViewById searches the whole subtree below the root, so a view nested several
      // levels deep is found just like a direct child.
      NestedScrollView nsvContents = ViewBindings.findChildViewById(rootView, id);
      if (nsvContents == null) {
        break missingId;
      }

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

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNoDataDesc;
      TextView tvNoDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDesc == null) {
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

      // The cast runs only after all seventeen lookups succeed, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentSoundTabHistoryListBinding((ConstraintLayout) rootView, fab, ivEdit,
          ivNoData, llEdit, llFavorite, llNoData, llTotalTime, nsvContents, rvContents, tvEdit,
          tvFavoriteCount, tvFavoriteLabel, tvLabel, tvNoData, tvNoDataDesc, tvTotalTime,
          tvTotalTimeLabel);
    }
    // The resource name is written as package:id/name, for example "kr.go.tornelin.healthcare:id/fab"
    // when the fab lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
