/*
 * Holds typed references to the views of the fragment_vod_favorite_list layout, which has a
 * LinearLayout root. The views are an edit control, an empty-data panel, a total-time row, a
 * scroll view and a RecyclerView. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new view to bind, or passes an existing view straight to bind. bind
 * looks up each child by id and builds the instance only when all nine are present. Otherwise it
 * throws, so a caller never receives a binding with a null field.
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

public final class FragmentVodFavoriteListBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ConstraintLayout llTotalTime;

  @NonNull
  public final NestedScrollView nsvContents;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTotalTime;

  private FragmentVodFavoriteListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ConstraintLayout llEdit, @NonNull LinearLayout llNoData,
      @NonNull ConstraintLayout llTotalTime, @NonNull NestedScrollView nsvContents,
      @NonNull RecyclerView rvContents, @NonNull TextView tvEdit, @NonNull TextView tvLabel,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llEdit = llEdit;
    this.llNoData = llNoData;
    this.llTotalTime = llTotalTime;
    this.nsvContents = nsvContents;
    this.rvContents = rvContents;
    this.tvEdit = tvEdit;
    this.tvLabel = tvLabel;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so parent supplies layout
    // parameters while adding is done explicitly below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_vod_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodFavoriteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in this order. If several views are missing, only the first is reported.
    missingId: {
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

      return new FragmentVodFavoriteListBinding((LinearLayout) rootView, ivEdit, llEdit, llNoData,
          llTotalTime, nsvContents, rvContents, tvEdit, tvLabel, tvTotalTime);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
