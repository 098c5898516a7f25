/*
 * Wraps R.layout.fragment_seoul_citizen_cert_living, exposing a FragmentContainerView and four
 * TextViews through public final fields. The inflate overloads build the view tree and pass it to
 * bind, which resolves each view by ID in a fixed order and only then calls the private
 * constructor. When an ID does not resolve, bind stops at that view and throws a
 * NullPointerException naming it.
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

public final class FragmentSeoulCitizenCertLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is bound here; this class does nothing with any fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView fcvSeoulCitizenCertification;

  @NonNull
  public final TextView tvCertificationType;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvSelfEmployed;

  @NonNull
  public final TextView tvStudent;

  private FragmentSeoulCitizenCertLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvSeoulCitizenCertification,
      @NonNull TextView tvCertificationType, @NonNull TextView tvEmployee,
      @NonNull TextView tvSelfEmployed, @NonNull TextView tvStudent) {
    this.rootView = rootView;
    this.fcvSeoulCitizenCertification = fcvSeoulCitizenCertification;
    this.tvCertificationType = tvCertificationType;
    this.tvEmployee = tvEmployee;
    this.tvSelfEmployed = tvSelfEmployed;
    this.tvStudent = tvStudent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoulCitizenCertLivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoulCitizenCertLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root; attachment is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_seoul_citizen_cert_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeoulCitizenCertLivingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A break skips the constructor with id left at the failed lookup; for example, a tree with
    // the container and tvCertificationType but no tvEmployee produces a message naming
    // tvEmployee.
    missingId: {
      id = R.id.fcvSeoulCitizenCertification;
      FragmentContainerView fcvSeoulCitizenCertification = ViewBindings.findChildViewById(rootView, id);
      if (fcvSeoulCitizenCertification == null) {
        break missingId;
      }

      id = R.id.tvCertificationType;
      TextView tvCertificationType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationType == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvSelfEmployed;
      TextView tvSelfEmployed = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfEmployed == null) {
        break missingId;
      }

      id = R.id.tvStudent;
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentSeoulCitizenCertLivingBinding((ConstraintLayout) rootView,
          fcvSeoulCitizenCertification, tvCertificationType, tvEmployee, tvSelfEmployed, tvStudent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
