/*
 * Binds the activity_seoul_citizen_certification layout, combining plain view references with a
 * nested binding for an included app bar. Both inflate overloads load the layout and call bind.
 * Bind finds the app bar view and wraps it with LayoutCommonSeoulhealthAppbarBinding.bind before
 * checking the other three ids, so the nested binding is built first. Only when every id resolves
 * does the private constructor receive the results; the first unresolved id is reported through a
 * NullPointerException.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivitySeoulCitizenCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a whole binding for the app bar's own views rather than a single view, so callers reach
   * its children through this field.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * A FragmentContainerView, so a fragment can be placed in this container.
   */
  @NonNull
  public final FragmentContainerView fcvSeoulCitizenCertification;

  @NonNull
  public final ScrollView svSeoulCitizenCertification;

  @NonNull
  public final TextView tvCertificationButton;

  /**
   * Instances come only from bind; every field is final and receives a value that bind has already
   * checked.
   */
  private ActivitySeoulCitizenCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull FragmentContainerView fcvSeoulCitizenCertification,
      @NonNull ScrollView svSeoulCitizenCertification,
      @NonNull TextView tvCertificationButton) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fcvSeoulCitizenCertification = fcvSeoulCitizenCertification;
    this.svSeoulCitizenCertification = svSeoulCitizenCertification;
    this.tvCertificationButton = tvCertificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeoulCitizenCertificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeoulCitizenCertificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_seoul_citizen_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeoulCitizenCertificationBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing id is reported.
    int id;
    // On a break, id names the view that was missing, and the code after the block builds the
    // message from it.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar's children are resolved by LayoutCommonSeoulhealthAppbarBinding.bind at this
      // point, before fcvSeoulCitizenCertification and the later ids are checked.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.fcvSeoulCitizenCertification;
      FragmentContainerView fcvSeoulCitizenCertification = ViewBindings.findChildViewById(rootView, id);
      if (fcvSeoulCitizenCertification == null) {
        break missingId;
      }

      id = R.id.svSeoulCitizenCertification;
      ScrollView svSeoulCitizenCertification = ViewBindings.findChildViewById(rootView, id);
      if (svSeoulCitizenCertification == null) {
        break missingId;
      }

      id = R.id.tvCertificationButton;
      TextView tvCertificationButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationButton == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw app bar view; the root must be a ConstraintLayout
      // for the cast.
      return new ActivitySeoulCitizenCertificationBinding((ConstraintLayout) rootView, binding_appbar,
          fcvSeoulCitizenCertification, svSeoulCitizenCertification, tvCertificationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
