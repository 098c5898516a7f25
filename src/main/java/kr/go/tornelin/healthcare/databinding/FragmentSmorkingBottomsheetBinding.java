/*
 * Binds the fragment_smorking_bottomsheet layout, a LinearLayout root holding a close icon, a
 * TimePicker and six TextViews for action, repeat, delete and OK. The inflate overloads inflate
 * the layout and hand the root to bind. bind finds the eight views in a fixed order and constructs
 * the binding only once all of them exist. Callers read and wire the views through the public
 * final fields, which are fixed at construction.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSmorkingBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TimePicker picker;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvActionValue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatValue;

  private FragmentSmorkingBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TimePicker picker, @NonNull TextView tvAction,
      @NonNull TextView tvActionValue, @NonNull TextView tvDelete, @NonNull TextView tvOk,
      @NonNull TextView tvRepeat, @NonNull TextView tvRepeatValue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.picker = picker;
    this.tvAction = tvAction;
    this.tvActionValue = tvActionValue;
    this.tvDelete = tvDelete;
    this.tvOk = tvOk;
    this.tvRepeat = tvRepeat;
    this.tvRepeatValue = tvRepeatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmorkingBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmorkingBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params while
    // returning the root itself. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_smorking_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmorkingBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The checks run top to bottom, from ivClose through tvRepeatValue. If several views are
    // missing, only the first in this order is reported, because the break happens at the first
    // null and id still holds that view's id.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.picker;
      // findChildViewById is generic, so the TimePicker type is only asserted by assignment; a
      // view of another type under this id would fail with ClassCastException.
      TimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvActionValue;
      TextView tvActionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActionValue == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvRepeatValue;
      TextView tvRepeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found, so a missing
      // child is reported before any root type mismatch.
      return new FragmentSmorkingBottomsheetBinding((LinearLayout) rootView, ivClose, picker,
          tvAction, tvActionValue, tvDelete, tvOk, tvRepeat, tvRepeatValue);
    }
    // If, say, ivClose and picker are both present but tvAction is absent, id is R.id.tvAction,
    // and the message ends with its resource name in package:id/tvAction form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
