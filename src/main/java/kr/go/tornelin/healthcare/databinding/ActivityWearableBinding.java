/*
 * Wraps the inflated activity_wearable layout and keeps direct references to its app bar binding
 * and fragment container, so callers avoid repeated view lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves each required child by ID, builds the nested
 * app bar binding, and throws if any child is absent. Instances are created only through bind.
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

public final class ActivityWearableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final FragmentContainerView fcvWearable;

  /**
   * Private so that every instance comes from bind, which has already checked that no field is
   * null.
   */
  private ActivityWearableBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull FragmentContainerView fcvWearable) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fcvWearable = fcvWearable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout parameters without receiving the view. The
    // addView below attaches it only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wearable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // id holds the last ID tried, so after a break it names the first view not found; later views
    // are never checked.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.fcvWearable;
      FragmentContainerView fcvWearable = ViewBindings.findChildViewById(rootView, id);
      if (fcvWearable == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ActivityWearableBinding((ConstraintLayout) rootView, binding_appbar, fcvWearable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
