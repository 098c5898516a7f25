/*
 * Holds checked, typed references to the views of the smoking action dialog layout: a close area
 * with its icon, a main container, four action labels, and the description, OK and title texts.
 * Both inflate overloads end in bind, which confirms that each child exists and only then calls
 * the private constructor. The instance keeps no state beyond these final fields, all of which
 * point into the single view tree that getRoot returns.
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

public final class DialogSmokingActionBinding implements ViewBinding {
  /**
   * Top view of the tree. bind casts the view it receives to this type, so a layout with a
   * different top element fails there with a ClassCastException rather than later when the binding
   * is used.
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
  public final TextView tvActionBreathing;

  @NonNull
  public final TextView tvActionTeeth;

  @NonNull
  public final TextView tvActionWalk;

  @NonNull
  public final TextView tvActionWater;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after each reference has been found non-null.
   */
  private DialogSmokingActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogClose, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvActionBreathing,
      @NonNull TextView tvActionTeeth, @NonNull TextView tvActionWalk,
      @NonNull TextView tvActionWater, @NonNull TextView tvDesc, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialogClose = clDialogClose;
    this.clMain = clMain;
    this.ivDialogClose = ivDialogClose;
    this.tvActionBreathing = tvActionBreathing;
    this.tvActionTeeth = tvActionTeeth;
    this.tvActionWalk = tvActionWalk;
    this.tvActionWater = tvActionWater;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no parent layout params,
   * and the caller must put getRoot into a container.
   */
  @NonNull
  public static DialogSmokingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmokingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent but
    // leaves the view detached. That way bind always receives the layout's own root instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_smoking_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, the view's resource id is stored in id. A null result breaks out of the
   * labelled block, so id still holds the first missing view's id (for example tvDesc) and the
   * later views are not searched.
   */
  @NonNull
  public static DialogSmokingActionBinding bind(@NonNull View rootView) {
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

      id = R.id.tvActionBreathing;
      TextView tvActionBreathing = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBreathing == null) {
        break missingId;
      }

      id = R.id.tvActionTeeth;
      TextView tvActionTeeth = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTeeth == null) {
        break missingId;
      }

      id = R.id.tvActionWalk;
      TextView tvActionWalk = ViewBindings.findChildViewById(rootView, id);
      if (tvActionWalk == null) {
        break missingId;
      }

      id = R.id.tvActionWater;
      TextView tvActionWater = ViewBindings.findChildViewById(rootView, id);
      if (tvActionWater == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSmokingActionBinding((ConstraintLayout) rootView, clDialogClose, clMain,
          ivDialogClose, tvActionBreathing, tvActionTeeth, tvActionWalk, tvActionWater, tvDesc,
          tvOk, tvTitle);
    }
    // Reached only by a break. Turns the stored numeric id into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
