/*
 * Exposes the views of the version update dialog layout as typed fields: an outer container with a
 * content container and an image, and texts for the title, message and version info. It also holds
 * close, update and skip texts, plus a separate frame around the skip option. inflate inflates the
 * layout and then calls bind, while bind checks the ten child views in turn and builds the binding
 * only when all are found. The object is immutable, and every field belongs to the tree whose root
 * getRoot returns.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  /**
   * Top view of the dialog. bind casts its argument to this type, so a layout topped by another
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpdateModalContainer;

  @NonNull
  public final ConstraintLayout clUpdateModalContent;

  /**
   * A FrameLayout distinct from tvSkip, so the skip area and its text are two separate references,
   * each checked on its own in bind.
   */
  @NonNull
  public final FrameLayout flSkip;

  @NonNull
  public final ImageView ivUpdateModal;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Private; bind is the only caller, and only after every lookup returned a view.
   */
  private DialogVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpdateModalContainer,
      @NonNull ConstraintLayout clUpdateModalContent, @NonNull FrameLayout flSkip,
      @NonNull ImageView ivUpdateModal, @NonNull TextView tvClose, @NonNull TextView tvMessage,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.clUpdateModalContainer = clUpdateModalContainer;
    this.clUpdateModalContent = clUpdateModalContent;
    this.flSkip = flSkip;
    this.ivUpdateModal = ivUpdateModal;
    this.tvClose = tvClose;
    this.tvMessage = tvMessage;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller must add getRoot to a container before the
   * dialog view is shown inside one.
   */
  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params from parent without
    // adding it. Adding is left to the attachToParent branch, so root stays the layout's own top
    // view either way.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order with id set before each one. The first null exits the
   * labelled block, so, for example, a missing flSkip leaves id as the flSkip id and ivUpdateModal
   * through tvVersionInfo are never searched.
   */
  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clUpdateModalContainer;
      ConstraintLayout clUpdateModalContainer = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateModalContainer == null) {
        break missingId;
      }

      id = R.id.clUpdateModalContent;
      ConstraintLayout clUpdateModalContent = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateModalContent == null) {
        break missingId;
      }

      id = R.id.flSkip;
      FrameLayout flSkip = ViewBindings.findChildViewById(rootView, id);
      if (flSkip == null) {
        break missingId;
      }

      id = R.id.ivUpdateModal;
      ImageView ivUpdateModal = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateModal == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so no argument here is null.
      return new DialogVersionUpdateBinding((ConstraintLayout) rootView, clUpdateModalContainer,
          clUpdateModalContent, flSkip, ivUpdateModal, tvClose, tvMessage, tvSkip, tvTitle,
          tvUpdate, tvVersionInfo);
    }
    // Runs only after a break. The stored id is translated to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
