/*
 * Gives typed access to the views of the smoking repeat dialog layout: a close area and icon, a
 * main container, seven weekday labels, an OK text and a title. Callers get an instance from
 * inflate, which inflates the dialog layout and hands its root to bind, or by calling bind on a
 * view they already hold. bind returns a fully populated object or throws. No field changes after
 * construction, and each one refers to a view under the root that getRoot returns.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogSmokingRepeatBinding implements ViewBinding {
  /**
   * Top view of the tree. bind casts its argument to this class, so the layout must have a
   * ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogClose;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThurs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * Called only from bind, once all twelve child lookups have succeeded.
   */
  private DialogSmokingRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogClose, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvFri, @NonNull TextView tvMon,
      @NonNull TextView tvOk, @NonNull TextView tvSat, @NonNull TextView tvSun,
      @NonNull TextView tvThurs, @NonNull TextView tvTitle, @NonNull TextView tvTue,
      @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.clDialogClose = clDialogClose;
    this.clMain = clMain;
    this.ivDialogClose = ivDialogClose;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvOk = tvOk;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThurs = tvThurs;
    this.tvTitle = tvTitle;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The resulting root has no parent and no parent
   * layout params until the caller attaches getRoot.
   */
  @NonNull
  public static DialogSmokingRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmokingRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params, while false
    // keeps the returned view as the layout root. Attaching happens separately below, after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_smoking_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-name order (tvFri, tvMon, tvOk, tvSat, ...), not weekday order. If both
   * tvMon and tvSun are missing, the first null is tvMon, the block breaks there, and the
   * exception names tvMon.
   */
  @NonNull
  public static DialogSmokingRepeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clDialogClose;
      ConstraintLayout clDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (clDialogClose == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tvFri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tvThurs;
      TextView tvThurs = ViewBindings.findChildViewById(rootView, id);
      if (tvThurs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tvWed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // All checks passed, so each argument is non-null, matching the annotations on the fields.
      return new DialogSmokingRepeatBinding((ConstraintLayout) rootView, clDialogClose, clMain,
          ivDialogClose, tvFri, tvMon, tvOk, tvSat, tvSun, tvThurs, tvTitle, tvTue, tvWed);
    }
    // Only a break from the block gets here. id then holds the failed lookup's resource id, which
    // is converted to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
