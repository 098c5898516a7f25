/*
 * Wraps the identity screen layout so callers reach its app bar, fragment container and guide text
 * through typed fields instead of repeated lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and passes its root to bind, or they call bind directly on a
 * root inflated elsewhere. bind resolves each required child or throws, so an instance never holds
 * a missing view.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included app bar is exposed as its own binding object rather than a plain view, so its
   * inner views are reached through that object.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  @NonNull
  public final FragmentContainerView fcvIdentity;

  @NonNull
  public final TextView tvIdentityGuide;

  private ActivityIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull FragmentContainerView fcvIdentity, @NonNull TextView tvIdentityGuide) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.fcvIdentity = fcvIdentity;
    this.tvIdentityGuide = tvIdentityGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but is told not to attach, so the root receives layout params
   * suited to the parent. Attachment, when asked for, is done afterwards by addView. Passing
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, and id is set before each search, so a break out of the
   * labelled block leaves id naming the first missing view. For example, if fcvIdentity is absent,
   * id holds R.id.fcvIdentity and the exception message ends with that id's resource name. The
   * root must be a ConstraintLayout or the final cast throws.
   */
  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The found view is wrapped by the nested binding's bind before the fragment container and
      // guide text are searched.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.fcvIdentity;
      FragmentContainerView fcvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (fcvIdentity == null) {
        break missingId;
      }

      id = R.id.tvIdentityGuide;
      TextView tvIdentityGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityGuide == null) {
        break missingId;
      }

      return new ActivityIdentityBinding((ConstraintLayout) rootView, binding_clAppBar, fcvIdentity,
          tvIdentityGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
