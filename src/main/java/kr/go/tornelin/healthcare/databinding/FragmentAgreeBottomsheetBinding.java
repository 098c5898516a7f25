/*
 * Binds the fragment_agree_bottomsheet layout, whose root ConstraintLayout holds a check area with
 * its icon, a close icon, and title, label, contents and OK text views. inflate creates the tree
 * and bind looks each child up by ID, stopping with a NullPointerException at the first one
 * absent. The root is not searched for; bind casts it when building the binding, and getRoot
 * returns it.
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

public final class FragmentAgreeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private FragmentAgreeBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheck, @NonNull ImageView ivCheck, @NonNull ImageView ivClose,
      @NonNull TextView tvContents, @NonNull TextView tvLabel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCheck = clCheck;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.tvContents = tvContents;
    this.tvLabel = tvLabel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root equal to the layout's top view for bind; the optional parent
    // only shapes layout params, and attaching is done by addView.
    View root = inflater.inflate(R.layout.fragment_agree_bottomsheet, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreeBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Checked in this order with id updated each time; if clCheck and ivCheck are both missing,
      // clCheck is the one named.
      id = R.id.clCheck;
      ConstraintLayout clCheck = ViewBindings.findChildViewById(rootView, id);
      if (clCheck == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      // The root cast happens only after every child is found, so a non-ConstraintLayout root
      // surfaces as ClassCastException here.
      return new FragmentAgreeBottomsheetBinding((ConstraintLayout) rootView, clCheck, ivCheck,
          ivClose, tvContents, tvLabel, tvOk, tvTitle);
    }
    // id is the last ID tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
