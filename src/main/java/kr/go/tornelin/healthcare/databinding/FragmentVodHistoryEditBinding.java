/*
 * Binds the views of the fragment_vod_history_edit layout: a close icon, a RecyclerView, two text
 * actions and a label, all under a LinearLayout root. inflate builds the view tree and hands it to
 * bind, which resolves each child by id in a fixed order and throws on the first one missing. The
 * root is exposed twice, privately through getRoot and publicly through the rootView field, and
 * both refer to the same LinearLayout.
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

public final class FragmentVodHistoryEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivEditClose;

  /**
   * Same object as rootView_ and getRoot(). bind takes it from the root itself rather than from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContentsList;

  @NonNull
  public final TextView tvAllCancel;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLabel;

  private FragmentVodHistoryEditBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivEditClose, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContentsList, @NonNull TextView tvAllCancel,
      @NonNull TextView tvEditCancel, @NonNull TextView tvLabel) {
    this.rootView_ = rootView_;
    this.ivEditClose = ivEditClose;
    this.rootView = rootView;
    this.rvContentsList = rvContentsList;
    this.tvAllCancel = tvAllCancel;
    this.tvEditCancel = tvEditCancel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentVodHistoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodHistoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters, without attaching. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_vod_history_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodHistoryEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivEditClose;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      // The root is cast here, after the ivEditClose lookup, so a missing close icon is reported
      // before a wrong root type would raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvContentsList;
      RecyclerView rvContentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentsList == null) {
        break missingId;
      }

      id = R.id.tvAllCancel;
      TextView tvAllCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCancel == null) {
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

      return new FragmentVodHistoryEditBinding((LinearLayout) rootView, ivEditClose, root,
          rvContentsList, tvAllCancel, tvEditCancel, tvLabel);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
