/*
 * Gives access to three children of R.layout.dialog_record_common, a nested ConstraintLayout, a
 * FrameLayout and an ImageView, under a ConstraintLayout root. inflate builds the tree and always
 * ends in bind. bind looks each child up by id and throws NullPointerException naming the first
 * one missing, so a returned binding never holds a null field.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogRecordCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from the root. It is found by R.id.clDialogClose, not by its
   * position in the tree.
   */
  @NonNull
  public final ConstraintLayout clDialogClose;

  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final ImageView ivDialogClose;

  private DialogRecordCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogClose, @NonNull FrameLayout flBlock,
      @NonNull ImageView ivDialogClose) {
    this.rootView = rootView;
    this.clDialogClose = clDialogClose;
    this.flBlock = flBlock;
    this.ivDialogClose = ivDialogClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, and bind needs that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_record_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clDialogClose;
      ConstraintLayout clDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (clDialogClose == null) {
        break missingId;
      }

      id = R.id.flBlock;
      FrameLayout flBlock = ViewBindings.findChildViewById(rootView, id);
      if (flBlock == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // The root is cast only after the children are found. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogRecordCommonBinding((ConstraintLayout) rootView, clDialogClose, flBlock,
          ivDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
