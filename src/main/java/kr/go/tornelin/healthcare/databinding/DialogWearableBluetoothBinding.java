/*
 * Gives typed access to the views of the dialog_wearable_bluetooth layout: an icon, a title and
 * subtitle, and exit and setting text views. Either inflate overload creates the tree and
 * delegates to bind, which looks up each child once. bind stops with a NullPointerException naming
 * the first absent ID. The root ConstraintLayout is stored twice, as the private root returned by
 * getRoot and as clDialogBottomPhotoSheet.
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

public final class DialogWearableBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogBottomPhotoSheet;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final TextView tvBluetoothSubTitle;

  @NonNull
  public final TextView tvBluetoothTitle;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSetting;

  private DialogWearableBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogBottomPhotoSheet, @NonNull ImageView ivBluetooth,
      @NonNull TextView tvBluetoothSubTitle, @NonNull TextView tvBluetoothTitle,
      @NonNull TextView tvExit, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.clDialogBottomPhotoSheet = clDialogBottomPhotoSheet;
    this.ivBluetooth = ivBluetooth;
    this.tvBluetoothSubTitle = tvBluetoothSubTitle;
    this.tvBluetoothTitle = tvBluetoothTitle;
    this.tvExit = tvExit;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWearableBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWearableBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View equal to the layout root; with true, inflate would
    // return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_wearable_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWearableBluetoothBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The root doubles as this field, so bind throws ClassCastException before any lookup if the
      // passed view is not a ConstraintLayout.
      ConstraintLayout clDialogBottomPhotoSheet = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and id tracks the current one, so the exception names the
      // earliest missing view; for example, with ivBluetooth absent, nothing after it is searched.
      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.tvBluetoothSubTitle;
      TextView tvBluetoothSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothSubTitle == null) {
        break missingId;
      }

      id = R.id.tvBluetoothTitle;
      TextView tvBluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new DialogWearableBluetoothBinding((ConstraintLayout) rootView,
          clDialogBottomPhotoSheet, ivBluetooth, tvBluetoothSubTitle, tvBluetoothTitle, tvExit,
          tvSetting);
    }
    // id here is the ID whose lookup returned null; getResourceName gives its package-qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
