/*
 * Holds the single device number guide text view of the item_wearable_scan_device_header layout,
 * whose root is a LinearLayout. inflate creates the header unattached, adds it to the parent only
 * when asked and binds it. bind looks up the one child by ID and throws if it is missing, so a
 * returned holder always has the view.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemWearableScanDeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceNumberGuide;

  private ItemWearableScanDeviceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceNumberGuide) {
    this.rootView = rootView;
    this.tvDeviceNumberGuide = tvDeviceNumberGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableScanDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearableScanDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens below, so that the
    // inflated header, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_wearable_scan_device_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableScanDeviceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break here always reports tvDeviceNumberGuide.
      id = R.id.tvDeviceNumberGuide;
      TextView tvDeviceNumberGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumberGuide == null) {
        break missingId;
      }

      return new ItemWearableScanDeviceHeaderBinding((LinearLayout) rootView, tvDeviceNumberGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
