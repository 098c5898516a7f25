/*
 * Wraps the dialog_wearable_app_install layout so callers get typed references to its image,
 * title, subtitle, exit and install views. Both inflate overloads build the tree and pass its root
 * to bind, which resolves each required child once into final fields. bind also works on a tree
 * inflated elsewhere from this layout. bind reuses the root itself as clDialogBottomPhotoSheet
 * instead of searching for it.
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

public final class DialogWearableAppInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogBottomPhotoSheet;

  @NonNull
  public final ImageView imgAppInstall;

  @NonNull
  public final TextView tvAppInstallSubTitle;

  @NonNull
  public final TextView tvAppInstallTitle;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvInstall;

  private DialogWearableAppInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogBottomPhotoSheet, @NonNull ImageView imgAppInstall,
      @NonNull TextView tvAppInstallSubTitle, @NonNull TextView tvAppInstallTitle,
      @NonNull TextView tvExit, @NonNull TextView tvInstall) {
    this.rootView = rootView;
    this.clDialogBottomPhotoSheet = clDialogBottomPhotoSheet;
    this.imgAppInstall = imgAppInstall;
    this.tvAppInstallSubTitle = tvAppInstallSubTitle;
    this.tvAppInstallTitle = tvAppInstallTitle;
    this.tvExit = tvExit;
    this.tvInstall = tvInstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWearableAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWearableAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent, when given, still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_wearable_app_install, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWearableAppInstallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Not looked up: the root itself is cast and reused, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any child is checked.
      ConstraintLayout clDialogBottomPhotoSheet = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so after a break it still holds the failing ID. If both
      // tvExit and tvInstall are absent, the checks stop at tvExit and only that name is reported.
      id = R.id.imgAppInstall;
      ImageView imgAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (imgAppInstall == null) {
        break missingId;
      }

      id = R.id.tvAppInstallSubTitle;
      TextView tvAppInstallSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInstallSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAppInstallTitle;
      TextView tvAppInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInstallTitle == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      return new DialogWearableAppInstallBinding((ConstraintLayout) rootView,
          clDialogBottomPhotoSheet, imgAppInstall, tvAppInstallSubTitle, tvAppInstallTitle, tvExit,
          tvInstall);
    }
    // Reached only through a break; turns the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
