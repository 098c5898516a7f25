/*
 * Binds the item_inbody_image layout, a LinearLayout root with a TextView and an ImageView, to
 * final fields; inflate builds the tree and bind resolves both children by ID or throws.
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

public final class ItemInbodyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView ivInbodyImage;

  private ItemInbodyImageBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView ivInbodyImage) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.ivInbodyImage = ivInbodyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInbodyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInbodyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; a requested attach is done below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_inbody_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInbodyImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // dateText is checked before ivInbodyImage, so if both are missing only dateText is
      // reported.
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ivInbodyImage;
      ImageView ivInbodyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInbodyImage == null) {
        break missingId;
      }

      return new ItemInbodyImageBinding((LinearLayout) rootView, dateText, ivInbodyImage);
    }
    // id names the lookup that broke out; for a missing ivInbodyImage the message is "Missing
    // required view with ID: <package>:id/ivInbodyImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
