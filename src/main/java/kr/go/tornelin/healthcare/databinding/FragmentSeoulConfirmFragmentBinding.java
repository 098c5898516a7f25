/*
 * Binds the fragment_seoul_confirm_fragment layout, whose root is a ConstraintLayout and which
 * exposes no child views. Both inflate overloads end in bind, which only null-checks and casts the
 * root, and getRoot returns that same root.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kr.go.tornelin.healthcare.R;

public final class FragmentSeoulConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSeoulConfirmFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoulConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoulConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach stays
    // false so the root, not the parent, comes back. The view is then added by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_seoul_confirm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeoulConfirmFragmentBinding bind(@NonNull View rootView) {
    // Casting null to ConstraintLayout would succeed silently, so this check keeps getRoot from
    // ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSeoulConfirmFragmentBinding((ConstraintLayout) rootView);
  }
}
