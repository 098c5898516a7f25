/*
 * Binds the activity_health_info layout's two required children, an included app bar and a
 * FragmentContainerView, to public fields. inflate builds the tree and passes it to bind. bind
 * looks up the app bar first and then the container. It returns an instance only when both exist
 * and otherwise throws a NullPointerException that names the first absent id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityHealthInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * A FragmentContainerView, the androidx container into which a FragmentManager places fragments.
   */
  @NonNull
  public final FragmentContainerView fcvHealthInfo;

  private ActivityHealthInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull FragmentContainerView fcvHealthInfo) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fcvHealthInfo = fcvHealthInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_health_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthInfoBinding bind(@NonNull View rootView) {
    int id;
    // If the app bar is found but fcvHealthInfo is not, id is R.id.fcvHealthInfo at the break and
    // the message names it.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.fcvHealthInfo;
      FragmentContainerView fcvHealthInfo = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHealthInfoBinding((ConstraintLayout) rootView, binding_appbar,
          fcvHealthInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
