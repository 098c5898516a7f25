/*
 * Gives typed access to the views of the fragment_wearable_connect_device layout: two Lottie
 * animation views and two text views under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind, which finds each child by ID and fails on the first one missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, the same as lavDeviceFind.
   */
  @NonNull
  public final LottieAnimationView ivBluetooth;

  @NonNull
  public final LottieAnimationView lavDeviceFind;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentWearableConnectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivBluetooth, @NonNull LottieAnimationView lavDeviceFind,
      @NonNull TextView tvDescription, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.lavDeviceFind = lavDeviceFind;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view to parent by hand only when attachToParent is true,
    // so bind gets this layout's root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wearable_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableConnectDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBluetooth;
      // findChildViewById is generic, so the cast happens at this assignment. If the view with
      // this ID is not a LottieAnimationView, it throws ClassCastException rather than breaking
      // out.
      LottieAnimationView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.lavDeviceFind;
      LottieAnimationView lavDeviceFind = ViewBindings.findChildViewById(rootView, id);
      if (lavDeviceFind == null) {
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

      // Reached only when all four lookups succeed. The root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentWearableConnectDeviceBinding((ConstraintLayout) rootView, ivBluetooth,
          lavDeviceFind, tvDescription, tvSubTitle);
    }
    // id still holds the ID of the failed lookup, so a missing lavDeviceFind yields a message
    // ending in id/lavDeviceFind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
