/*
 * Binds the item_image_viewer layout, a LinearLayout root with one PhotoView, so callers get that
 * view without a findViewById call.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import kr.go.tornelin.healthcare.R;

public final class ItemImageViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView mainViewImg;

  private ItemImageViewerBinding(@NonNull LinearLayout rootView, @NonNull PhotoView mainViewImg) {
    this.rootView = rootView;
    this.mainViewImg = mainViewImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; adding to it is a separate step that needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewerBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the null check and the error sit
    // inline, for example "Missing required view with ID: <package>:id/main_view_img".
    int id = R.id.main_view_img;
    PhotoView mainViewImg = ViewBindings.findChildViewById(rootView, id);
    if (mainViewImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only after the PhotoView is found; any other root type
    // throws ClassCastException.
    return new ItemImageViewerBinding((LinearLayout) rootView, mainViewImg);
  }
}
