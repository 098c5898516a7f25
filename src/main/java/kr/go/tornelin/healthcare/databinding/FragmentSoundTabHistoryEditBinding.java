/*
 * Binds the views of the fragment_sound_tab_history_edit layout to typed final fields, so callers
 * don't have to look them up again. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one it can't
 * find, and throws with that id's resource name. The root LinearLayout is held twice: privately
 * for getRoot and publicly as rootView, and both fields refer to the same object.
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

public final class FragmentSoundTabHistoryEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRemoveAll;

  private FragmentSoundTabHistoryEditBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivEditClose, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContents, @NonNull TextView tvEditCancel, @NonNull TextView tvLabel,
      @NonNull TextView tvRemoveAll) {
    this.rootView_ = rootView_;
    this.ivEditClose = ivEditClose;
    this.rootView = rootView;
    this.rvContents = rvContents;
    this.tvEditCancel = tvEditCancel;
    this.tvLabel = tvLabel;
    this.tvRemoveAll = tvRemoveAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSoundTabHistoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabHistoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from the
    // parent without attaching it; attaching, when asked for, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_sound_tab_history_edit, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundTabHistoryEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivEditClose;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the root's
      // descendants. A root that is not a LinearLayout throws ClassCastException here, after
      // ivEditClose has already been found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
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

      id = R.id.tvRemoveAll;
      TextView tvRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAll == null) {
        break missingId;
      }

      return new FragmentSoundTabHistoryEditBinding((LinearLayout) rootView, ivEditClose, rootView2,
          rvContents, tvEditCancel, tvLabel, tvRemoveAll);
    }
    // Only the first missing id is reported. If tvLabel and tvRemoveAll are both absent, the
    // message names tvLabel, since the lookups run in the order written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
