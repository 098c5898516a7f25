/*
 * Holds typed references to the views in dialog_diet_direct_add: one CustomStepperView and one
 * DietCountUnitView from the app's own code, two EditText inputs, and plain image and text views.
 * Callers get an instance from either inflate overload, both of which end in bind, or from bind on
 * a view they already have. bind requires all seven views to exist and throws a
 * NullPointerException naming the first one it cannot find; a root that is not a LinearLayout
 * fails the cast instead.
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

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.add.DietCountUnitView;
import kr.go.tornelin.healthcare.v2.presentation.common.customview.CustomStepperView;

public final class DialogDietDirectAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomStepperView csvCount;

  @NonNull
  public final EditText etDietKcalInput;

  @NonNull
  public final EditText etDietNameInput;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final DietCountUnitView scbCountUnit;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDietNameError;

  private DialogDietDirectAddBinding(@NonNull LinearLayout rootView,
      @NonNull CustomStepperView csvCount, @NonNull EditText etDietKcalInput,
      @NonNull EditText etDietNameInput, @NonNull ImageView ivDialogClose,
      @NonNull DietCountUnitView scbCountUnit, @NonNull TextView tvAdd,
      @NonNull TextView tvDietNameError) {
    this.rootView = rootView;
    this.csvCount = csvCount;
    this.etDietKcalInput = etDietKcalInput;
    this.etDietNameInput = etDietNameInput;
    this.ivDialogClose = ivDialogClose;
    this.scbCountUnit = scbCountUnit;
    this.tvAdd = tvAdd;
    this.tvDietNameError = tvDietNameError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDietDirectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDietDirectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs; a
    // non-null parent still supplies layout params, and attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_diet_direct_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDietDirectAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.csvCount;
      // The generic return of findChildViewById lets the result go straight into the custom view
      // types; if the layout declares a different class under this id, the assignment throws
      // ClassCastException rather than yielding null.
      CustomStepperView csvCount = ViewBindings.findChildViewById(rootView, id);
      if (csvCount == null) {
        break missingId;
      }

      id = R.id.etDietKcalInput;
      EditText etDietKcalInput = ViewBindings.findChildViewById(rootView, id);
      if (etDietKcalInput == null) {
        break missingId;
      }

      id = R.id.etDietNameInput;
      EditText etDietNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etDietNameInput == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.scbCountUnit;
      DietCountUnitView scbCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (scbCountUnit == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvDietNameError;
      TextView tvDietNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvDietNameError == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new DialogDietDirectAddBinding((LinearLayout) rootView, csvCount, etDietKcalInput,
          etDietNameInput, ivDialogClose, scbCountUnit, tvAdd, tvDietNameError);
    }
    // id still holds the failed lookup's ID; for example a missing tvAdd yields a message ending
    // in ":id/tvAdd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
