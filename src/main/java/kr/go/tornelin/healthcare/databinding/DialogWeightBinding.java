/*
 * Binds the dialog_weight layout: a root ConstraintLayout containing an EditText for the entered
 * value, an error text view, a close icon with its own ConstraintLayout, a second ConstraintLayout
 * and several title, date and unit text views. inflate builds the tree and bind resolves all
 * thirteen children in a fixed order, stopping at the first absent one with a NullPointerException
 * that names it. Unlike the wearable dialog bindings, no field aliases the root; it is reached
 * only through getRoot, and bind casts it last, after every child has been found.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btWeight;

  @NonNull
  public final ConstraintLayout clDialogClose;

  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final EditText etWeightInput;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvWeightDateChangeNotPoint;

  @NonNull
  public final TextView tvWeightDateDetail;

  @NonNull
  public final TextView tvWeightDateTitle;

  @NonNull
  public final TextView tvWeightError;

  @NonNull
  public final TextView tvWeightKg;

  @NonNull
  public final TextView tvWeightMainTitle;

  @NonNull
  public final TextView tvWeightSubTitle;

  @NonNull
  public final TextView tvWeightTitle;

  private DialogWeightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btWeight,
      @NonNull ConstraintLayout clDialogClose, @NonNull ConstraintLayout clWeight,
      @NonNull EditText etWeightInput, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvWeightDateChangeNotPoint, @NonNull TextView tvWeightDateDetail,
      @NonNull TextView tvWeightDateTitle, @NonNull TextView tvWeightError,
      @NonNull TextView tvWeightKg, @NonNull TextView tvWeightMainTitle,
      @NonNull TextView tvWeightSubTitle, @NonNull TextView tvWeightTitle) {
    this.rootView = rootView;
    this.btWeight = btWeight;
    this.clDialogClose = clDialogClose;
    this.clWeight = clWeight;
    this.etWeightInput = etWeightInput;
    this.ivDialogClose = ivDialogClose;
    this.tvWeightDateChangeNotPoint = tvWeightDateChangeNotPoint;
    this.tvWeightDateDetail = tvWeightDateDetail;
    this.tvWeightDateTitle = tvWeightDateTitle;
    this.tvWeightError = tvWeightError;
    this.tvWeightKg = tvWeightKg;
    this.tvWeightMainTitle = tvWeightMainTitle;
    this.tvWeightSubTitle = tvWeightSubTitle;
    this.tvWeightTitle = tvWeightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root has no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root itself; passing true would
    // make it return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_weight, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // id is overwritten before each of the thirteen lookups, so after a break it names the one
      // that failed. With btWeight and tvWeightTitle both absent, btWeight is reported because it
      // is checked first.
      id = R.id.btWeight;
      TextView btWeight = ViewBindings.findChildViewById(rootView, id);
      if (btWeight == null) {
        break missingId;
      }

      id = R.id.clDialogClose;
      // Lookups search every descendant of rootView, not only direct children, so a view is found
      // at any depth, including inside clDialogClose or clWeight.
      ConstraintLayout clDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (clDialogClose == null) {
        break missingId;
      }

      id = R.id.clWeight;
      ConstraintLayout clWeight = ViewBindings.findChildViewById(rootView, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.etWeightInput;
      // The result is cast to EditText on assignment; a view with this ID of another type throws
      // ClassCastException instead of the missing-view error.
      EditText etWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (etWeightInput == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tvWeightDateChangeNotPoint;
      TextView tvWeightDateChangeNotPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDateChangeNotPoint == null) {
        break missingId;
      }

      id = R.id.tvWeightDateDetail;
      TextView tvWeightDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDateDetail == null) {
        break missingId;
      }

      id = R.id.tvWeightDateTitle;
      TextView tvWeightDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDateTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightError;
      TextView tvWeightError = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightError == null) {
        break missingId;
      }

      id = R.id.tvWeightKg;
      TextView tvWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightKg == null) {
        break missingId;
      }

      id = R.id.tvWeightMainTitle;
      TextView tvWeightMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightMainTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightSubTitle;
      TextView tvWeightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightTitle;
      TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a ConstraintLayout
      // fails with ClassCastException only now.
      return new DialogWeightBinding((ConstraintLayout) rootView, btWeight, clDialogClose,
          clWeight, etWeightInput, ivDialogClose, tvWeightDateChangeNotPoint, tvWeightDateDetail,
          tvWeightDateTitle, tvWeightError, tvWeightKg, tvWeightMainTitle, tvWeightSubTitle,
          tvWeightTitle);
    }
    // Runs only after a break, with id holding the failed ID; getResourceName expands it to its
    // qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
