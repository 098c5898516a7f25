/*
 * Wraps the item_wearable_select_watch layout in a holder with two image views and three text
 * views, all required. inflate builds the view tree and passes it to bind. bind looks up each
 * child in a fixed order, and either fills every field through the private constructor or throws
 * on the first child it cannot find. After that, callers reach the views through the public final
 * fields and getRoot.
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

public final class ItemWearableSelectWatchBinding implements ViewBinding {
  /**
   * Top view of the layout, reached only through getRoot. bind casts the root to ConstraintLayout,
   * so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceManufacturer;

  private ItemWearableSelectWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDevice,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvDeviceDescription,
      @NonNull TextView tvDeviceManufacturer) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceManufacturer = tvDeviceManufacturer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableSelectWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearableSelectWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and addView runs only on request. A null parent with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_wearable_select_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableSelectWatchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was just
    // missing.
    missingId: {
      // The lookup order decides which view is reported. If ivDevice and tvConnectStatus are both
      // absent, the block exits at ivDevice and only that view is named.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceManufacturer;
      TextView tvDeviceManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManufacturer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which the constructor's
      // @NonNull parameters rely on.
      return new ItemWearableSelectWatchBinding((ConstraintLayout) rootView, ivArrow, ivDevice,
          tvConnectStatus, tvDeviceDescription, tvDeviceManufacturer);
    }
    // Runs only after a break. It turns the id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
