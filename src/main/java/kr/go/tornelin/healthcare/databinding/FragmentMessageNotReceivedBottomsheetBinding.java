/*
 * Wraps the fragment_message_not_received_bottomsheet layout, which holds a Button, a
 * RecyclerView, a TextView and two plain Views. inflate builds the tree and hands it to bind,
 * which resolves the five children in a fixed order. bind constructs the binding only when none is
 * missing, so callers never see a partly filled instance.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentMessageNotReceivedBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final RecyclerView rvNotices;

  @NonNull
  public final TextView tvTitle;

  /**
   * vDivider and vDragHandle are both typed as plain View, so any view class in the layout
   * satisfies the lookup; only their absence makes bind fail.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDragHandle;

  /**
   * Private, so bind is the only way to obtain an instance; getRoot then returns the same
   * ConstraintLayout passed here.
   */
  private FragmentMessageNotReceivedBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull RecyclerView rvNotices, @NonNull TextView tvTitle,
      @NonNull View vDivider, @NonNull View vDragHandle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.rvNotices = rvNotices;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vDragHandle = vDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageNotReceivedBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageNotReceivedBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_not_received_bottomsheet, parent, false);
    // With attachToParent false the root is left unattached, though it still carries layout params
    // built from parent when one is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageNotReceivedBottomsheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // The order of these lookups decides the error: with btConfirm and vDragHandle both absent,
      // the message names btConfirm.
      id = R.id.btConfirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.rvNotices;
      RecyclerView rvNotices = ViewBindings.findChildViewById(rootView, id);
      if (rvNotices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDragHandle;
      View vDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (vDragHandle == null) {
        break missingId;
      }

      return new FragmentMessageNotReceivedBottomsheetBinding((ConstraintLayout) rootView,
          btConfirm, rvNotices, tvTitle, vDivider, vDragHandle);
    }
    // The thrown exception is a NullPointerException carrying the resource name, unless the ID
    // itself is unknown to the resources, in which case getResourceName throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
