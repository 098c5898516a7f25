/*
 * Binds the item_banner layout, whose LinearLayout root contains an ImageView and a nested
 * LinearLayout. bind looks up the two children in turn and throws on the first that is absent. It
 * then wraps them with the root, which getRoot returns.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baanerImg;

  @NonNull
  public final LinearLayout parentLinear;

  /**
   * Private; bind is the only caller and has checked both children.
   */
  private ItemBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView baanerImg,
      @NonNull LinearLayout parentLinear) {
    this.rootView = rootView;
    this.baanerImg = baanerImg;
    this.parentLinear = parentLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is written baaner_img, and the field mirrors it as baanerImg.
      id = R.id.baaner_img;
      ImageView baanerImg = ViewBindings.findChildViewById(rootView, id);
      if (baanerImg == null) {
        break missingId;
      }

      id = R.id.parent_linear;
      LinearLayout parentLinear = ViewBindings.findChildViewById(rootView, id);
      if (parentLinear == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the only check on that.
      return new ItemBannerBinding((LinearLayout) rootView, baanerImg, parentLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
