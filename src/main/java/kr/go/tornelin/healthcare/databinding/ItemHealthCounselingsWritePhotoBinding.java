/*
 * Binds the item_health_counselings_write_photo layout: a ConstraintLayout root holding one
 * ImageView, ivImg. The inflate overloads inflate the layout and hand the root to bind. bind
 * requires ivImg among the root's descendants and otherwise throws with its resource name. Image
 * display code then reaches the ImageView through the public final field.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemHealthCounselingsWritePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  private ItemHealthCounselingsWritePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthCounselingsWritePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthCounselingsWritePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_health_counselings_write_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthCounselingsWritePhotoBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, any failure here always names ivImg.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      return new ItemHealthCounselingsWritePhotoBinding((ConstraintLayout) rootView, ivImg);
    }
    // The id is resolved to a package:id/ivImg style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
