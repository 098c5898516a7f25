/*
 * Gives typed access to the quantity and servings text views and the vThumb view that
 * view_diet_count_unit inflates into a container supplied by the caller. inflate needs a non-null
 * parent, attaches the layout's content to it and then binds that same parent, so getRoot returns
 * the container. bind looks up the three children in order and throws on the first one that is
 * missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ViewDietCountUnitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvServings;

  @NonNull
  public final View vThumb;

  private ViewDietCountUnitBinding(@NonNull View rootView, @NonNull TextView tvQuantity,
      @NonNull TextView tvServings, @NonNull View vThumb) {
    this.rootView = rootView;
    this.tvQuantity = tvQuantity;
    this.tvServings = tvServings;
    this.vThumb = vThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDietCountUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException naming the argument
    // before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_diet_count_unit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDietCountUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvServings;
      TextView tvServings = ViewBindings.findChildViewById(rootView, id);
      if (tvServings == null) {
        break missingId;
      }

      id = R.id.vThumb;
      // vThumb is bound as a plain View, so no particular widget type is required for it.
      View vThumb = ViewBindings.findChildViewById(rootView, id);
      if (vThumb == null) {
        break missingId;
      }

      return new ViewDietCountUnitBinding(rootView, tvQuantity, tvServings, vThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
