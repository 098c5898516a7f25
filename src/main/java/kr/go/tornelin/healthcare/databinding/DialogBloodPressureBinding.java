/*
 * Turns the dialog_blood_pressure layout into typed fields: three EditTexts, an ImageView and
 * three TextViews under a LinearLayout root. inflate builds the tree and always ends in bind. bind
 * looks up the seven ids in order and returns a binding only if all exist; otherwise it throws,
 * naming the first absent id. The binding keeps no state beyond these references.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Constructed only by bind after every lookup succeeded, so each public field is non-null.
 */
public final class DialogBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBloodPressureDiastolic;

  @NonNull
  public final EditText etBloodPressurePulse;

  @NonNull
  public final EditText etBloodPressureSystolic;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvBloodPressureDateDetail;

  @NonNull
  public final TextView tvBloodPressureError;

  @NonNull
  public final TextView tvBloodPressureSave;

  private DialogBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBloodPressureDiastolic, @NonNull EditText etBloodPressurePulse,
      @NonNull EditText etBloodPressureSystolic, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvBloodPressureDateDetail, @NonNull TextView tvBloodPressureError,
      @NonNull TextView tvBloodPressureSave) {
    this.rootView = rootView;
    this.etBloodPressureDiastolic = etBloodPressureDiastolic;
    this.etBloodPressurePulse = etBloodPressurePulse;
    this.etBloodPressureSystolic = etBloodPressureSystolic;
    this.ivDialogClose = ivDialogClose;
    this.tvBloodPressureDateDetail = tvBloodPressureDateDetail;
    this.tvBloodPressureError = tvBloodPressureError;
    this.tvBloodPressureSave = tvBloodPressureSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the dialog's root itself. attachToParent true adds it to
    // parent, which must then not be null.
    View root = inflater.inflate(R.layout.dialog_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBloodPressureBinding bind(@NonNull View rootView) {
    int id;
    // Every missing view breaks here to the throw; id records which lookup failed.
    missingId: {
      id = R.id.etBloodPressureDiastolic;
      EditText etBloodPressureDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (etBloodPressureDiastolic == null) {
        break missingId;
      }

      id = R.id.etBloodPressurePulse;
      EditText etBloodPressurePulse = ViewBindings.findChildViewById(rootView, id);
      if (etBloodPressurePulse == null) {
        break missingId;
      }

      id = R.id.etBloodPressureSystolic;
      EditText etBloodPressureSystolic = ViewBindings.findChildViewById(rootView, id);
      if (etBloodPressureSystolic == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      // findChildViewById is generic, so the assignment casts to ImageView and a view of another
      // type under this id throws ClassCastException.
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tvBloodPressureDateDetail;
      TextView tvBloodPressureDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureDateDetail == null) {
        break missingId;
      }

      id = R.id.tvBloodPressureError;
      TextView tvBloodPressureError = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureError == null) {
        break missingId;
      }

      id = R.id.tvBloodPressureSave;
      TextView tvBloodPressureSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogBloodPressureBinding((LinearLayout) rootView, etBloodPressureDiastolic,
          etBloodPressurePulse, etBloodPressureSystolic, ivDialogClose, tvBloodPressureDateDetail,
          tvBloodPressureError, tvBloodPressureSave);
    }
    // Example: with ivDialogClose absent, the message ends in a name of the form
    // package:id/ivDialogClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
