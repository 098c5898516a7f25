/*
 * Wraps the custom player controller layout, exposing its ConstraintLayout root and the single
 * ivScreen image view as typed fields. Both inflate overloads inflate the layout and pass the root
 * to bind, which looks up ivScreen and throws with its resource name when it is absent, so a
 * constructed binding always has both views.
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

public final class CustomPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScreen;

  private CustomPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScreen) {
    this.rootView = rootView;
    this.ivScreen = ivScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attaching happens in the
    // next step when requested.
    View root = inflater.inflate(R.layout.custom_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControllerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ivScreen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      // The root is cast only after ivScreen is found, so a wrong root type with a missing child
      // still reports the missing id first.
      return new CustomPlayerControllerBinding((ConstraintLayout) rootView, ivScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
