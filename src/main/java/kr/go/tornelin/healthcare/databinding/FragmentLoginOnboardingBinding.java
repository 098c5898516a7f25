/*
 * Binds the fragment_login_onboarding layout, whose only required child is one ImageView. inflate
 * creates the views and calls bind, which finds that child and wraps it with the root in a new
 * instance, or throws if it is absent.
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

public final class FragmentLoginOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoginSwipe;

  private FragmentLoginOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoginSwipe) {
    this.rootView = rootView;
    // Stored as final, so the reference cannot change after bind; a later change to the view
    // hierarchy does not update it.
    this.ivLoginSwipe = ivLoginSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.ivLoginSwipe;
      // A view whose ID exists but is not an ImageView fails the implicit cast on this assignment
      // with ClassCastException.
      ImageView ivLoginSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginSwipe == null) {
        break missingId;
      }

      return new FragmentLoginOnboardingBinding((ConstraintLayout) rootView, ivLoginSwipe);
    }
    // Reachable only through the break, with id still set to R.id.ivLoginSwipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
