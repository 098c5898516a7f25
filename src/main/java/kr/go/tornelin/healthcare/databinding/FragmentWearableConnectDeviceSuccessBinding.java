/*
 * Gives typed access to the views of the fragment_wearable_connect_device_success layout. Its
 * ConstraintLayout root holds a nested ConstraintLayout, a LinearLayoutCompat, three images and
 * eight text views. inflate builds the tree and delegates to bind, which looks up all thirteen
 * children by ID. bind either returns a complete binding or throws on the first missing view.
 * Every field is final and non-null once constructed, so callers can use any of them without null
 * checks.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableConnectDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final LinearLayoutCompat llConnectStatus;

  @NonNull
  public final TextView tvConnectPoint;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvConnectSuccess;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final TextView tvInformations;

  @NonNull
  public final TextView tvReceivePoint;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, and takes the fields in the same alphabetical order that bind uses for its lookups.
   */
  private FragmentWearableConnectDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPoint, @NonNull ImageView ivConnectStatus,
      @NonNull ImageView ivPoint, @NonNull ImageView ivWatch,
      @NonNull LinearLayoutCompat llConnectStatus, @NonNull TextView tvConnectPoint,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvConnectSuccess,
      @NonNull TextView tvDescription, @NonNull TextView tvDisConnect,
      @NonNull TextView tvInformations, @NonNull TextView tvReceivePoint,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clPoint = clPoint;
    this.ivConnectStatus = ivConnectStatus;
    this.ivPoint = ivPoint;
    this.ivWatch = ivWatch;
    this.llConnectStatus = llConnectStatus;
    this.tvConnectPoint = tvConnectPoint;
    this.tvConnectStatus = tvConnectStatus;
    this.tvConnectSuccess = tvConnectSuccess;
    this.tvDescription = tvDescription;
    this.tvDisConnect = tvDisConnect;
    this.tvInformations = tvInformations;
    this.tvReceivePoint = tvReceivePoint;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableConnectDeviceSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableConnectDeviceSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is always this
    // layout's root. The manual addView below handles attachToParent, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_wearable_connect_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableConnectDeviceSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of ID, not screen order. When several views are
    // absent, the error names whichever comes first alphabetically.
    missingId: {
      id = R.id.clPoint;
      // findChildViewById searches each child of rootView together with that child's subtree, so a
      // view nested at any depth is found, not only direct children.
      ConstraintLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.ivConnectStatus;
      ImageView ivConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.llConnectStatus;
      // The generic lookup casts at this assignment. A view of another type under this ID, such as
      // a plain LinearLayout, throws ClassCastException instead of breaking out.
      LinearLayoutCompat llConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvConnectPoint;
      TextView tvConnectPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPoint == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvConnectSuccess;
      TextView tvConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSuccess == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDisConnect;
      TextView tvDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisConnect == null) {
        break missingId;
      }

      id = R.id.tvInformations;
      TextView tvInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvInformations == null) {
        break missingId;
      }

      id = R.id.tvReceivePoint;
      TextView tvReceivePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePoint == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached when all thirteen lookups succeeded. The root is cast rather than looked up, and
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWearableConnectDeviceSuccessBinding((ConstraintLayout) rootView, clPoint,
          ivConnectStatus, ivPoint, ivWatch, llConnectStatus, tvConnectPoint, tvConnectStatus,
          tvConnectSuccess, tvDescription, tvDisConnect, tvInformations, tvReceivePoint,
          tvSubTitle);
    }
    // For example, if tvDisConnect and tvSubTitle are both absent, id is R.id.tvDisConnect at the
    // break, and the message ends with id/tvDisConnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
