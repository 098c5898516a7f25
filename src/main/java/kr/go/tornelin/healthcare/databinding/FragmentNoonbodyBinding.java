/*
 * Binds the fragment_noonbody layout, whose root ConstraintLayout is exposed twice: as the private
 * root and as clNoonBodyCamera. Beside it sit two ImageViews and a TextView. inflate builds the
 * tree and passes it to bind, which casts the root first, then fetches the three children in order
 * and throws on the first one absent.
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

public final class FragmentNoonbodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference, such as
   * visibility or padding, affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout clNoonBodyCamera;

  @NonNull
  public final ImageView ivNoonBodyCamera;

  @NonNull
  public final ImageView ivNoonBodyMainImage;

  @NonNull
  public final TextView tvNoonBodyPicture;

  private FragmentNoonbodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoonBodyCamera, @NonNull ImageView ivNoonBodyCamera,
      @NonNull ImageView ivNoonBodyMainImage, @NonNull TextView tvNoonBodyPicture) {
    this.rootView = rootView;
    this.clNoonBodyCamera = clNoonBodyCamera;
    this.ivNoonBodyCamera = ivNoonBodyCamera;
    this.ivNoonBodyMainImage = ivNoonBodyMainImage;
    this.tvNoonBodyPicture = tvNoonBodyPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoonbodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoonbodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noonbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes before the labelled block, so a top element that is not a ConstraintLayout
   * throws ClassCastException before any child is searched and never reaches the missing-view
   * message.
   */
  @NonNull
  public static FragmentNoonbodyBinding bind(@NonNull View rootView) {
    // The root view itself is the camera container.
    ConstraintLayout clNoonBodyCamera = (ConstraintLayout) rootView;

    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.ivNoonBodyCamera;
      ImageView ivNoonBodyCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivNoonBodyCamera == null) {
        break missingId;
      }

      // ivNoonBodyCamera and ivNoonBodyMainImage are looked up by separate IDs; if both are
      // missing, the error names ivNoonBodyCamera because it is checked first.
      id = R.id.ivNoonBodyMainImage;
      ImageView ivNoonBodyMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoonBodyMainImage == null) {
        break missingId;
      }

      id = R.id.tvNoonBodyPicture;
      TextView tvNoonBodyPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBodyPicture == null) {
        break missingId;
      }

      // The same reference fills both the root and the clNoonBodyCamera arguments, so getRoot and
      // the field return one view.
      return new FragmentNoonbodyBinding(clNoonBodyCamera, clNoonBodyCamera, ivNoonBodyCamera,
          ivNoonBodyMainImage, tvNoonBodyPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
