/*
 * Gives typed access to the views of the fragment_wearable_bluetooth_connect layout: its root
 * ConstraintLayout, one image and three text views. Both inflate overloads end in bind, which can
 * also take a view that is already inflated. bind looks up every child once, so callers then use
 * the public final fields with no further searches.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableBluetoothConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentWearableBluetoothConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBluetooth, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableBluetoothConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableBluetoothConnectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters. The view is added below only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_wearable_bluetooth_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableBluetoothConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the constructor. id always holds the ID tried last, so
    // after a break it names the missing view.
    missingId: {
      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentWearableBluetoothConnectBinding((ConstraintLayout) rootView, ivBluetooth,
          tvConfirm, tvDescription, tvSubTitle);
    }
    // For example, a layout without tvConfirm leaves id at R.id.tvConfirm, and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
