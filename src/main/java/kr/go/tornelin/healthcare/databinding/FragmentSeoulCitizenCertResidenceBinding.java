/*
 * Wraps R.layout.fragment_seoul_citizen_cert_residence, exposing a FragmentContainerView named
 * fcvCertification and four TextViews. inflate produces the view tree and delegates to bind, which
 * finds the views by ID in declaration order. Construction happens only once all five are found,
 * so the fields are never null. A missing view stops bind with a NullPointerException that gives
 * the ID's resource name.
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

public final class FragmentSeoulCitizenCertResidenceBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the ConstraintLayout type established by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvCertification;

  @NonNull
  public final TextView tvCertificationType;

  @NonNull
  public final TextView tvForeigner;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvOverseasKorean;

  private FragmentSeoulCitizenCertResidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvCertification, @NonNull TextView tvCertificationType,
      @NonNull TextView tvForeigner, @NonNull TextView tvLocal,
      @NonNull TextView tvOverseasKorean) {
    this.rootView = rootView;
    this.fcvCertification = fcvCertification;
    this.tvCertificationType = tvCertificationType;
    this.tvForeigner = tvForeigner;
    this.tvLocal = tvLocal;
    this.tvOverseasKorean = tvOverseasKorean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoulCitizenCertResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoulCitizenCertResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params for the root; attaching is done by the
    // explicit addView, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_seoul_citizen_cert_residence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeoulCitizenCertResidenceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Leaving this block by break keeps id at the lookup that failed; if tvLocal is missing, for
    // instance, fcvCertification, tvCertificationType and tvForeigner resolve first and the
    // message names tvLocal.
    missingId: {
      id = R.id.fcvCertification;
      FragmentContainerView fcvCertification = ViewBindings.findChildViewById(rootView, id);
      if (fcvCertification == null) {
        break missingId;
      }

      id = R.id.tvCertificationType;
      TextView tvCertificationType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationType == null) {
        break missingId;
      }

      id = R.id.tvForeigner;
      TextView tvForeigner = ViewBindings.findChildViewById(rootView, id);
      if (tvForeigner == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvOverseasKorean;
      TextView tvOverseasKorean = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseasKorean == null) {
        break missingId;
      }

      return new FragmentSeoulCitizenCertResidenceBinding((ConstraintLayout) rootView,
          fcvCertification, tvCertificationType, tvForeigner, tvLocal, tvOverseasKorean);
    }
    // getResourceName converts the numeric ID into package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
