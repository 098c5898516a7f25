/*
 * Holds typed references to the views of the fragment_wearable_scan_and_connect_device_fail
 * layout: two ImageViews, a LinearLayout, three TextViews and the ConstraintLayout root. The
 * inflate overloads build the tree and pass its root to bind, which resolves the six children by
 * ID in a fixed order. When every child is found it returns a binding whose public fields are all
 * non-null. Otherwise it throws a NullPointerException naming the first missing ID, and no
 * instance is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableScanAndConnectDeviceFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so construction goes only through bind once all six views have been resolved.
   */
  private FragmentWearableScanAndConnectDeviceFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivFail, @NonNull LinearLayout llFail,
      @NonNull TextView tvConfirm, @NonNull TextView tvDescription, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivFail = ivFail;
    this.llFail = llFail;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is built without container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentWearableScanAndConnectDeviceFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never left to the inflater; the parent only supplies layout params, and addView
   * attaches on request, which fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static FragmentWearableScanAndConnectDeviceFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_scan_and_connect_device_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableScanAndConnectDeviceFailBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup, so a break leaves it naming the view that could not be
    // found.
    int id;
    // Labeled block acting as a shared failure exit: any null lookup breaks out past the return to
    // the exception code.
    missingId: {
      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivFail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.llFail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only with all six children present; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentWearableScanAndConnectDeviceFailBinding((ConstraintLayout) rootView,
          ivBluetooth, ivFail, llFail, tvConfirm, tvDescription, tvSubTitle);
    }
    // Example: if ivBluetooth, ivFail and llFail are found but tvConfirm is not, id is
    // R.id.tvConfirm and the remaining two TextViews are never checked. That ID's full resource
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
