/*
 * Wraps the dialog_diet layout and exposes its views as final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up each required view under the root in a fixed order and builds the object only when all are
 * present; the first absent one ends the call with a NullPointerException naming its resource
 * entry. The views form four parallel sets named Breakfast, Lunch, Dinner and Snack, each with a
 * ConstraintLayout, a Group and plain, Hint and KcalValue TextViews, plus a few shared views.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogDietBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reachable only through getRoot; bind casts whatever
   * view it receives to LinearLayout, so the layout's root has to be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBreakfast;

  @NonNull
  public final ConstraintLayout clDinner;

  @NonNull
  public final ConstraintLayout clLunch;

  @NonNull
  public final ConstraintLayout clSnack;

  /**
   * Each of the four Group fields is a ConstraintLayout helper: setting its visibility applies
   * that visibility to every view it references, so one call can show or hide a whole set at once.
   */
  @NonNull
  public final Group gBreakfast;

  @NonNull
  public final Group gDinner;

  @NonNull
  public final Group gLunch;

  @NonNull
  public final Group gSnack;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvBreakfastHint;

  @NonNull
  public final TextView tvBreakfastKcalValue;

  @NonNull
  public final TextView tvDietDateDetail;

  @NonNull
  public final TextView tvDietDescription;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvDinnerHint;

  @NonNull
  public final TextView tvDinnerKcalValue;

  @NonNull
  public final TextView tvLunch;

  @NonNull
  public final TextView tvLunchHint;

  @NonNull
  public final TextView tvLunchKcalValue;

  @NonNull
  public final TextView tvPointButton;

  @NonNull
  public final TextView tvSnack;

  @NonNull
  public final TextView tvSnackHint;

  @NonNull
  public final TextView tvSnackKcalValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores the references without any checks.
   */
  private DialogDietBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBreakfast,
      @NonNull ConstraintLayout clDinner, @NonNull ConstraintLayout clLunch,
      @NonNull ConstraintLayout clSnack, @NonNull Group gBreakfast, @NonNull Group gDinner,
      @NonNull Group gLunch, @NonNull Group gSnack, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvBreakfast, @NonNull TextView tvBreakfastHint,
      @NonNull TextView tvBreakfastKcalValue, @NonNull TextView tvDietDateDetail,
      @NonNull TextView tvDietDescription, @NonNull TextView tvDinner,
      @NonNull TextView tvDinnerHint, @NonNull TextView tvDinnerKcalValue,
      @NonNull TextView tvLunch, @NonNull TextView tvLunchHint, @NonNull TextView tvLunchKcalValue,
      @NonNull TextView tvPointButton, @NonNull TextView tvSnack, @NonNull TextView tvSnackHint,
      @NonNull TextView tvSnackKcalValue) {
    this.rootView = rootView;
    this.clBreakfast = clBreakfast;
    this.clDinner = clDinner;
    this.clLunch = clLunch;
    this.clSnack = clSnack;
    this.gBreakfast = gBreakfast;
    this.gDinner = gDinner;
    this.gLunch = gLunch;
    this.gSnack = gSnack;
    this.ivDialogClose = ivDialogClose;
    this.tvBreakfast = tvBreakfast;
    this.tvBreakfastHint = tvBreakfastHint;
    this.tvBreakfastKcalValue = tvBreakfastKcalValue;
    this.tvDietDateDetail = tvDietDateDetail;
    this.tvDietDescription = tvDietDescription;
    this.tvDinner = tvDinner;
    this.tvDinnerHint = tvDinnerHint;
    this.tvDinnerKcalValue = tvDinnerKcalValue;
    this.tvLunch = tvLunch;
    this.tvLunchHint = tvLunchHint;
    this.tvLunchKcalValue = tvLunchKcalValue;
    this.tvPointButton = tvPointButton;
    this.tvSnack = tvSnack;
    this.tvSnackHint = tvSnackHint;
    this.tvSnackKcalValue = tvSnackKcalValue;
  }

  /**
   * ViewBinding requires this; it returns the exact LinearLayout passed to bind, which is the view
   * a dialog or parent should display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_diet, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDietBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Every lookup below assigns id first and breaks out of this block on null; the block cannot
    // complete normally because its last statement returns.
    missingId: {
      // Example: if clBreakfast and clDinner are found but clLunch is not, the break at the
      // clLunch check leaves id equal to R.id.clLunch, and the message reads "Missing required
      // view with ID: <package>:id/clLunch". Lookups stop at the first gap, so only one missing ID
      // is reported per call.
      id = R.id.clBreakfast;
      ConstraintLayout clBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (clBreakfast == null) {
        break missingId;
      }

      id = R.id.clDinner;
      ConstraintLayout clDinner = ViewBindings.findChildViewById(rootView, id);
      if (clDinner == null) {
        break missingId;
      }

      id = R.id.clLunch;
      ConstraintLayout clLunch = ViewBindings.findChildViewById(rootView, id);
      if (clLunch == null) {
        break missingId;
      }

      id = R.id.clSnack;
      ConstraintLayout clSnack = ViewBindings.findChildViewById(rootView, id);
      if (clSnack == null) {
        break missingId;
      }

      // A Group is itself a view with its own id in the hierarchy, so it is found the same way as
      // the visible widgets.
      id = R.id.gBreakfast;
      Group gBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (gBreakfast == null) {
        break missingId;
      }

      id = R.id.gDinner;
      Group gDinner = ViewBindings.findChildViewById(rootView, id);
      if (gDinner == null) {
        break missingId;
      }

      id = R.id.gLunch;
      Group gLunch = ViewBindings.findChildViewById(rootView, id);
      if (gLunch == null) {
        break missingId;
      }

      id = R.id.gSnack;
      Group gSnack = ViewBindings.findChildViewById(rootView, id);
      if (gSnack == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tvBreakfast;
      TextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast == null) {
        break missingId;
      }

      id = R.id.tvBreakfastHint;
      TextView tvBreakfastHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastHint == null) {
        break missingId;
      }

      id = R.id.tvBreakfastKcalValue;
      TextView tvBreakfastKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastKcalValue == null) {
        break missingId;
      }

      id = R.id.tvDietDateDetail;
      TextView tvDietDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDietDateDetail == null) {
        break missingId;
      }

      id = R.id.tvDietDescription;
      TextView tvDietDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDietDescription == null) {
        break missingId;
      }

      id = R.id.tvDinner;
      TextView tvDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner == null) {
        break missingId;
      }

      id = R.id.tvDinnerHint;
      TextView tvDinnerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerHint == null) {
        break missingId;
      }

      id = R.id.tvDinnerKcalValue;
      TextView tvDinnerKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerKcalValue == null) {
        break missingId;
      }

      id = R.id.tvLunch;
      TextView tvLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch == null) {
        break missingId;
      }

      id = R.id.tvLunchHint;
      TextView tvLunchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchHint == null) {
        break missingId;
      }

      id = R.id.tvLunchKcalValue;
      TextView tvLunchKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchKcalValue == null) {
        break missingId;
      }

      id = R.id.tvPointButton;
      TextView tvPointButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPointButton == null) {
        break missingId;
      }

      id = R.id.tvSnack;
      TextView tvSnack = ViewBindings.findChildViewById(rootView, id);
      if (tvSnack == null) {
        break missingId;
      }

      id = R.id.tvSnackHint;
      TextView tvSnackHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackHint == null) {
        break missingId;
      }

      id = R.id.tvSnackKcalValue;
      TextView tvSnackKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackKcalValue == null) {
        break missingId;
      }

      // The cast assumes bind was given a LinearLayout; a root of any other type fails here with a
      // ClassCastException instead of the missing-view message.
      return new DialogDietBinding((LinearLayout) rootView, clBreakfast, clDinner, clLunch, clSnack,
          gBreakfast, gDinner, gLunch, gSnack, ivDialogClose, tvBreakfast, tvBreakfastHint,
          tvBreakfastKcalValue, tvDietDateDetail, tvDietDescription, tvDinner, tvDinnerHint,
          tvDinnerKcalValue, tvLunch, tvLunchHint, tvLunchKcalValue, tvPointButton, tvSnack,
          tvSnackHint, tvSnackKcalValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type reflects that a view the binding treats as non-null is absent from the
    // layout; catching code gets the full resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
