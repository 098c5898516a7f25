/*
 * Holds typed references to the three child views of the fragment_wearable_device_number_guide
 * layout, a TabLayout, a TextView and a ViewPager2, together with its ConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which checks the three IDs in order and
 * throws if any one is absent. An instance exists only when all three views were found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableDeviceNumberGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlMenuIndicator;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final ViewPager2 vpGuide;

  private FragmentWearableDeviceNumberGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlMenuIndicator, @NonNull TextView tvClose, @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.tlMenuIndicator = tlMenuIndicator;
    this.tvClose = tvClose;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableDeviceNumberGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself. A true attachToParent therefore needs a non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentWearableDeviceNumberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_device_number_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableDeviceNumberGuideBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so on failure it identifies exactly which view broke the
    // chain.
    int id;
    missingId: {
      id = R.id.tlMenuIndicator;
      TabLayout tlMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlMenuIndicator == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.vpGuide;
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentWearableDeviceNumberGuideBinding((ConstraintLayout) rootView,
          tlMenuIndicator, tvClose, vpGuide);
    }
    // Example: with tlMenuIndicator and tvClose present but vpGuide missing, id is R.id.vpGuide
    // and its full resource name is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
