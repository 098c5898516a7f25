/*
 * Wraps the item_wearable_device_number row, a LinearLayout holding a check icon and a device
 * number text view, in a holder with one final field per view. inflate builds the row unattached,
 * optionally adds it to the parent and passes it to bind. bind resolves both children by ID and
 * throws rather than return a holder with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemWearableDeviceNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvDeviceNumber;

  private ItemWearableDeviceNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvDeviceNumber) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvDeviceNumber = tvDeviceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableDeviceNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearableDeviceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null here and the row gets no parent layout
    // parameters.
    View root = inflater.inflate(R.layout.item_wearable_device_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableDeviceNumberBinding bind(@NonNull View rootView) {
    int id;
    // ivCheck is looked up before tvDeviceNumber, so if both are absent the exception names
    // ivCheck.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvDeviceNumber;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ItemWearableDeviceNumberBinding((LinearLayout) rootView, ivCheck, tvDeviceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
