/*
 * Gives typed access to the guide image, title and content views of the
 * item_wearable_device_number_guide row, whose root is a LinearLayout. Every way of obtaining a
 * holder passes through bind. The inflate overloads inflate the row, optionally attach it, and
 * call bind, which searches for each child by ID and constructs the holder only when all three
 * exist. A missing child ends in a NullPointerException naming that child's resource.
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

public final class ItemWearableDeviceNumberGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitle;

  private ItemWearableDeviceNumberGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableDeviceNumberGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearableDeviceNumberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means the returned view is the row, not the
    // parent, so bind searches the row's own subtree.
    View root = inflater.inflate(R.layout.item_wearable_device_number_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableDeviceNumberGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps the id set just before it, so the order ivGuide, tvGuideContent,
    // tvGuideTitle decides which ID the exception reports when several views are missing.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideContent;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new ItemWearableDeviceNumberGuideBinding((LinearLayout) rootView, ivGuide,
          tvGuideContent, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
