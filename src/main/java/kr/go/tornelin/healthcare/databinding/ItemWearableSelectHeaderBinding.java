/*
 * Wraps the item_wearable_select_header layout in a holder that exposes its one required text
 * view, tvDeviceManufacturer. A caller either inflates the layout through inflate, which hands the
 * new view to bind, or passes an already inflated view straight to bind. bind checks that the view
 * exists and builds the holder through the private constructor.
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

import kr.go.tornelin.healthcare.R;

public final class ItemWearableSelectHeaderBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceManufacturer;

  private ItemWearableSelectHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceManufacturer) {
    this.rootView = rootView;
    this.tvDeviceManufacturer = tvDeviceManufacturer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearableSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. Attaching is left to addView, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_wearable_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableSelectHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the error path after it can name that view.
    missingId: {
      id = R.id.tvDeviceManufacturer;
      TextView tvDeviceManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManufacturer == null) {
        break missingId;
      }

      return new ItemWearableSelectHeaderBinding((ConstraintLayout) rootView,
          tvDeviceManufacturer);
    }
    // Turns the numeric id into its resource name, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
