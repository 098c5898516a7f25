/*
 * Binds the ViewFlipper that view_rolling_text places into a container supplied by the caller.
 * inflate attaches the layout's content to parent and binds parent itself, so getRoot returns that
 * container. bind finds viewFlipper by ID and throws with its resource name if it is missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ViewRollingTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ViewRollingTextBinding(@NonNull View rootView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRollingTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching at inflation time means parent now holds the content, so bind searches parent.
    inflater.inflate(R.layout.view_rolling_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRollingTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ViewRollingTextBinding(rootView, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
