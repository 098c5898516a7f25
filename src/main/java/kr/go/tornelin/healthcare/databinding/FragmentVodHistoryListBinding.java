/*
 * Binds the fragment_vod_history_list layout under a LinearLayout root: edit controls, an
 * empty-state panel with its own icon and two texts, a total-time row, a scroll view and a
 * RecyclerView. A caller gets an instance from inflate, which inflates the layout and forwards the
 * view to bind, or by calling bind on a view that is already inflated. bind resolves twelve child
 * views by id and returns a binding only when every one exists. Otherwise it throws
 * NullPointerException carrying the resource name of the first absent view.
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

import kr.go.tornelin.healthcare.R;

public final class FragmentVodHistoryListBinding implements ViewBinding {
  /**
   * Top-level view handed back by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final ConstraintLayout llNoData;

  @NonNull
  public final ConstraintLayout llTotalTime;

  @NonNull
  public final NestedScrollView nsvContents;

  /**
   * Refers to the root itself, not a child. bind fills it with the same cast view that it passes
   * as root, so any change made through one field shows through the other.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContentsList;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataDesc;

  @NonNull
  public final TextView tvTotalTime;

  private FragmentVodHistoryListBinding(@NonNull LinearLayout root, @NonNull ImageView ivEdit,
      @NonNull ImageView ivNoData, @NonNull ConstraintLayout llEdit,
      @NonNull ConstraintLayout llNoData, @NonNull ConstraintLayout llTotalTime,
      @NonNull NestedScrollView nsvContents, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContentsList, @NonNull TextView tvEdit, @NonNull TextView tvLabel,
      @NonNull TextView tvNoData, @NonNull TextView tvNoDataDesc, @NonNull TextView tvTotalTime) {
    this.root = root;
    this.ivEdit = ivEdit;
    this.ivNoData = ivNoData;
    this.llEdit = llEdit;
    this.llNoData = llNoData;
    this.llTotalTime = llTotalTime;
    this.nsvContents = nsvContents;
    this.rootView = rootView;
    this.rvContentsList = rvContentsList;
    this.tvEdit = tvEdit;
    this.tvLabel = tvLabel;
    this.tvNoData = tvNoData;
    this.tvNoDataDesc = tvNoDataDesc;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVodHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is added only by the explicit addView. Setting
    // attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vod_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every step assigns id before its lookup, so a break exits with id naming the first missing
    // view in the order listed. For example, if ivNoData and tvTotalTime are both absent, the
    // message names only ivNoData.
    missingId: {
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
      NestedScrollView nsvContents = ViewBindings.findChildViewById(rootView, id);
      if (nsvContents == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast. A root that is not a LinearLayout throws
      // ClassCastException here, after the first six lookups succeed.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rvContentsList;
      RecyclerView rvContentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentsList == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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

      // Passes the same root view twice, once for getRoot and once for the public rootView field.
      return new FragmentVodHistoryListBinding((LinearLayout) rootView, ivEdit, ivNoData, llEdit,
          llNoData, llTotalTime, nsvContents, rootView_, rvContentsList, tvEdit, tvLabel, tvNoData,
          tvNoDataDesc, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
