/*
 * Holds typed, non-null references to the views of the fragment_wearable_detail layout: a
 * ConstraintLayout root plus ten children. The inflate overloads build the view tree and pass its
 * root to bind; bind can also be called directly on a tree that already exists. bind looks up each
 * child by ID in a fixed order and stops at the first one it cannot find. An instance is created
 * only after all ten lookups succeed, so each public field is set once and is never null
 * afterwards.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows the ViewBinding contract
   * to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectPointBefore;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final LinearLayoutCompat llConnectPoint;

  @NonNull
  public final LinearLayoutCompat llConnectStatus;

  @NonNull
  public final TextView tvConnectButton;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInformations;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so the only way to get an instance is through bind after every view has been found;
   * it only stores the references it is given.
   */
  private FragmentWearableDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnectPointBefore, @NonNull ImageView ivConnectStatus,
      @NonNull ImageView ivWatch, @NonNull LinearLayoutCompat llConnectPoint,
      @NonNull LinearLayoutCompat llConnectStatus, @NonNull TextView tvConnectButton,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvDescription,
      @NonNull TextView tvInformations, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clConnectPointBefore = clConnectPointBefore;
    this.ivConnectStatus = ivConnectStatus;
    this.ivWatch = ivWatch;
    this.llConnectPoint = llConnectPoint;
    this.llConnectStatus = llConnectStatus;
    this.tvConnectButton = tvConnectButton;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDescription = tvDescription;
    this.tvInformations = tvInformations;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static FragmentWearableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can supply layout params for the root, and
   * inflation itself never attaches. Attachment happens through addView when requested, so a true
   * attachToParent with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static FragmentWearableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the first view that was
    // not found.
    int id;
    // A labeled block: any missing view breaks out to the error path below and skips construction,
    // while a full pass returns from inside the block.
    missingId: {
      id = R.id.clConnectPointBefore;
      ConstraintLayout clConnectPointBefore = ViewBindings.findChildViewById(rootView, id);
      if (clConnectPointBefore == null) {
        break missingId;
      }

      id = R.id.ivConnectStatus;
      ImageView ivConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.llConnectPoint;
      LinearLayoutCompat llConnectPoint = ViewBindings.findChildViewById(rootView, id);
      if (llConnectPoint == null) {
        break missingId;
      }

      id = R.id.llConnectStatus;
      LinearLayoutCompat llConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvConnectButton;
      TextView tvConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectButton == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInformations;
      TextView tvInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvInformations == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every child was found.
      return new FragmentWearableDetailBinding((ConstraintLayout) rootView, clConnectPointBefore,
          ivConnectStatus, ivWatch, llConnectPoint, llConnectStatus, tvConnectButton,
          tvConnectStatus, tvDescription, tvInformations, tvSubTitle);
    }
    // Example: if clConnectPointBefore and ivConnectStatus are found but ivWatch is not, id still
    // holds R.id.ivWatch. The exception message then ends with that ID's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
