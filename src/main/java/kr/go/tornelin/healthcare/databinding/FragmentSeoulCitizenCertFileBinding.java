/*
 * Wraps R.layout.fragment_seoul_citizen_cert_file, whose nine child views are all TextViews
 * reached through public final fields. Both inflate overloads end in bind, which looks the views
 * up by ID in declaration order and passes them to the private constructor. Because the
 * constructor is reached only after every lookup succeeds, no field is ever null. The first ID
 * that does not resolve ends bind with a NullPointerException carrying its resource name, and
 * later IDs are not checked.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSeoulCitizenCertFileBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCertificateFile;

  @NonNull
  public final TextView tvCertificateFileDescription;

  @NonNull
  public final TextView tvCertificateFileError;

  @NonNull
  public final TextView tvCertificateFileGuide;

  @NonNull
  public final TextView tvCertificateFileName;

  @NonNull
  public final TextView tvCertificateFileSelectButton;

  @NonNull
  public final TextView tvResidence;

  @NonNull
  public final TextView tvResidenceError;

  @NonNull
  public final TextView tvResidenceSelector;

  /**
   * Private so every instance comes from bind, which ensures all nine arguments were found.
   */
  private FragmentSeoulCitizenCertFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCertificateFile, @NonNull TextView tvCertificateFileDescription,
      @NonNull TextView tvCertificateFileError, @NonNull TextView tvCertificateFileGuide,
      @NonNull TextView tvCertificateFileName, @NonNull TextView tvCertificateFileSelectButton,
      @NonNull TextView tvResidence, @NonNull TextView tvResidenceError,
      @NonNull TextView tvResidenceSelector) {
    this.rootView = rootView;
    this.tvCertificateFile = tvCertificateFile;
    this.tvCertificateFileDescription = tvCertificateFileDescription;
    this.tvCertificateFileError = tvCertificateFileError;
    this.tvCertificateFileGuide = tvCertificateFileGuide;
    this.tvCertificateFileName = tvCertificateFileName;
    this.tvCertificateFileSelectButton = tvCertificateFileSelectButton;
    this.tvResidence = tvResidence;
    this.tvResidenceError = tvResidenceError;
    this.tvResidenceSelector = tvResidenceSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoulCitizenCertFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoulCitizenCertFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; a supplied parent only contributes layout
    // params, and the explicit addView below does the attaching, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_seoul_citizen_cert_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup fails, the inflated tree has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSeoulCitizenCertFileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to that view's ID; with tvCertificateFileGuide
    // absent, for instance, the first three views are found, the fourth fails and the message
    // names tvCertificateFileGuide.
    missingId: {
      id = R.id.tvCertificateFile;
      TextView tvCertificateFile = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateFile == null) {
        break missingId;
      }

      id = R.id.tvCertificateFileDescription;
      TextView tvCertificateFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateFileDescription == null) {
        break missingId;
      }

      id = R.id.tvCertificateFileError;
      TextView tvCertificateFileError = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateFileError == null) {
        break missingId;
      }

      id = R.id.tvCertificateFileGuide;
      TextView tvCertificateFileGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateFileGuide == null) {
        break missingId;
      }

      id = R.id.tvCertificateFileName;
      TextView tvCertificateFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateFileName == null) {
        break missingId;
      }

      id = R.id.tvCertificateFileSelectButton;
      TextView tvCertificateFileSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateFileSelectButton == null) {
        break missingId;
      }

      id = R.id.tvResidence;
      TextView tvResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvResidence == null) {
        break missingId;
      }

      id = R.id.tvResidenceError;
      TextView tvResidenceError = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceError == null) {
        break missingId;
      }

      id = R.id.tvResidenceSelector;
      TextView tvResidenceSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceSelector == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even when
      // all nine views were found.
      return new FragmentSeoulCitizenCertFileBinding((ConstraintLayout) rootView, tvCertificateFile,
          tvCertificateFileDescription, tvCertificateFileError, tvCertificateFileGuide,
          tvCertificateFileName, tvCertificateFileSelectButton, tvResidence, tvResidenceError,
          tvResidenceSelector);
    }
    // getResourceName yields the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
