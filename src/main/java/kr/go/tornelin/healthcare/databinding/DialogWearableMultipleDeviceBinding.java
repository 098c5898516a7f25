/*
 * Binds the dialog_wearable_multiple_device layout, a root ConstraintLayout holding a RecyclerView
 * plus title, subtitle, exit and OK text views. inflate builds the tree and bind resolves each
 * child by ID into final fields, throwing NullPointerException for the first one not found. The
 * root is cast once and reused as clDialogBottomPhotoSheet. bind only stores the RecyclerView and
 * attaches no adapter or layout manager to it.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogWearableMultipleDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogBottomPhotoSheet;

  @NonNull
  public final RecyclerView rvMultiDevice;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvMultiDeviceSubTitle;

  @NonNull
  public final TextView tvMultiDeviceTitle;

  @NonNull
  public final TextView tvOk;

  private DialogWearableMultipleDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogBottomPhotoSheet, @NonNull RecyclerView rvMultiDevice,
      @NonNull TextView tvExit, @NonNull TextView tvMultiDeviceSubTitle,
      @NonNull TextView tvMultiDeviceTitle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.clDialogBottomPhotoSheet = clDialogBottomPhotoSheet;
    this.rvMultiDevice = rvMultiDevice;
    this.tvExit = tvExit;
    this.tvMultiDeviceSubTitle = tvMultiDeviceSubTitle;
    this.tvMultiDeviceTitle = tvMultiDeviceTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWearableMultipleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWearableMultipleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view, which bind expects; attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_wearable_multiple_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWearableMultipleDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Cast rather than found: this throws ClassCastException if rootView is not a
      // ConstraintLayout, and the same object is later passed as both root and
      // clDialogBottomPhotoSheet.
      ConstraintLayout clDialogBottomPhotoSheet = (ConstraintLayout) rootView;

      id = R.id.rvMultiDevice;
      // findChildViewById is generic and its result is cast to RecyclerView on assignment. A view
      // with this ID of another type therefore throws ClassCastException rather than reporting a
      // missing view.
      RecyclerView rvMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiDevice == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvMultiDeviceSubTitle;
      TextView tvMultiDeviceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiDeviceSubTitle == null) {
        break missingId;
      }

      id = R.id.tvMultiDeviceTitle;
      TextView tvMultiDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogWearableMultipleDeviceBinding((ConstraintLayout) rootView,
          clDialogBottomPhotoSheet, rvMultiDevice, tvExit, tvMultiDeviceSubTitle, tvMultiDeviceTitle,
          tvOk);
    }
    // id holds whichever lookup broke out last, for example R.id.tvOk when only tvOk is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
