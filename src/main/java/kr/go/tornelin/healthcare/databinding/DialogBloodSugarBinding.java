/*
 * Turns the dialog_blood_sugar layout into typed fields: three EditTexts, two Spinners, an
 * ImageView and three TextViews. The root ConstraintLayout is exposed both by getRoot() and as
 * clBloodSugar. inflate builds the tree and delegates to bind. bind looks up nine child ids in
 * order and throws, naming the first absent one, if any is missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Only bind creates instances, and it does so after all lookups succeed.
 */
public final class DialogBloodSugarBinding implements ViewBinding {
  /**
   * Holds the same object as clBloodSugar; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBloodSugar;

  @NonNull
  public final EditText etBloodSugarHour;

  @NonNull
  public final EditText etBloodSugarMinute;

  @NonNull
  public final EditText etInputBloodSugar;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final Spinner spinnerBloodSugarMeridiem;

  @NonNull
  public final Spinner spinnerBloodSugarState;

  @NonNull
  public final TextView tvBloodSugarDateDetail;

  @NonNull
  public final TextView tvBloodSugarError;

  @NonNull
  public final TextView tvBloodSugarSave;

  private DialogBloodSugarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBloodSugar, @NonNull EditText etBloodSugarHour,
      @NonNull EditText etBloodSugarMinute, @NonNull EditText etInputBloodSugar,
      @NonNull ImageView ivDialogClose, @NonNull Spinner spinnerBloodSugarMeridiem,
      @NonNull Spinner spinnerBloodSugarState, @NonNull TextView tvBloodSugarDateDetail,
      @NonNull TextView tvBloodSugarError, @NonNull TextView tvBloodSugarSave) {
    this.rootView = rootView;
    this.clBloodSugar = clBloodSugar;
    this.etBloodSugarHour = etBloodSugarHour;
    this.etBloodSugarMinute = etBloodSugarMinute;
    this.etInputBloodSugar = etInputBloodSugar;
    this.ivDialogClose = ivDialogClose;
    this.spinnerBloodSugarMeridiem = spinnerBloodSugarMeridiem;
    this.spinnerBloodSugarState = spinnerBloodSugarState;
    this.tvBloodSugarDateDetail = tvBloodSugarDateDetail;
    this.tvBloodSugarError = tvBloodSugarError;
    this.tvBloodSugarSave = tvBloodSugarSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the dialog root, not parent; attachment is done manually and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_blood_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBloodSugarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clBloodSugar is not searched for; it is the root itself, so it cannot be missing. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clBloodSugar = (ConstraintLayout) rootView;

      id = R.id.etBloodSugarHour;
      EditText etBloodSugarHour = ViewBindings.findChildViewById(rootView, id);
      if (etBloodSugarHour == null) {
        break missingId;
      }

      id = R.id.etBloodSugarMinute;
      EditText etBloodSugarMinute = ViewBindings.findChildViewById(rootView, id);
      if (etBloodSugarMinute == null) {
        break missingId;
      }

      id = R.id.etInputBloodSugar;
      EditText etInputBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (etInputBloodSugar == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.spinnerBloodSugarMeridiem;
      // The generic lookup casts to Spinner at this assignment, so a different view type under
      // this id throws instead of returning null.
      Spinner spinnerBloodSugarMeridiem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBloodSugarMeridiem == null) {
        break missingId;
      }

      id = R.id.spinnerBloodSugarState;
      Spinner spinnerBloodSugarState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBloodSugarState == null) {
        break missingId;
      }

      id = R.id.tvBloodSugarDateDetail;
      TextView tvBloodSugarDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugarDateDetail == null) {
        break missingId;
      }

      id = R.id.tvBloodSugarError;
      TextView tvBloodSugarError = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugarError == null) {
        break missingId;
      }

      id = R.id.tvBloodSugarSave;
      TextView tvBloodSugarSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugarSave == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as clBloodSugar.
      return new DialogBloodSugarBinding((ConstraintLayout) rootView, clBloodSugar,
          etBloodSugarHour, etBloodSugarMinute, etInputBloodSugar, ivDialogClose,
          spinnerBloodSugarMeridiem, spinnerBloodSugarState, tvBloodSugarDateDetail,
          tvBloodSugarError, tvBloodSugarSave);
    }
    // Reports the first missing id found in lookup order, for example the hour field before the
    // minute field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
