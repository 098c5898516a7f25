/*
 * Holds the views of the activity_permistion layout in typed, non-null fields under a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes the root to bind,
 * or a caller can bind an existing tree. bind looks up eight child IDs in a fixed order and throws
 * NullPointerException at the first one it cannot find. The two RecyclerView fields are handed
 * over exactly as found, with no adapter or layout manager set here, so callers must configure
 * them before items can show.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Only bind creates an instance, so a reference to this class means every field points to a view
 * found in the layout.
 */
public final class ActivityPermistionBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts it to ConstraintLayout only after all eight lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvOptionalPermissions;

  @NonNull
  public final RecyclerView rvRequiredPermissions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvRequiredPermissionsTitle;

  @NonNull
  public final TextView tvTips;

  private ActivityPermistionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rvOptionalPermissions,
      @NonNull RecyclerView rvRequiredPermissions, @NonNull TextView tvDescription,
      @NonNull TextView tvOptionalTitle, @NonNull TextView tvRequiredPermissionsTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivLogo = ivLogo;
    this.rvOptionalPermissions = rvOptionalPermissions;
    this.rvRequiredPermissions = rvRequiredPermissions;
    this.tvDescription = tvDescription;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvRequiredPermissionsTitle = tvRequiredPermissionsTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermistionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root to a container
    // or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermistionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. false stops the inflater from attaching the root,
    // and attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_permistion, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermistionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the view that was not
    // found.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Optional and required permission lists are two separate RecyclerViews, each checked on its
      // own. Either one being absent stops the binding.
      id = R.id.rvOptionalPermissions;
      RecyclerView rvOptionalPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionalPermissions == null) {
        break missingId;
      }

      id = R.id.rvRequiredPermissions;
      RecyclerView rvRequiredPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvRequiredPermissions == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOptionalTitle;
      TextView tvOptionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tvRequiredPermissionsTitle;
      TextView tvRequiredPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityPermistionBinding((ConstraintLayout) rootView, btOk, ivLogo,
          rvOptionalPermissions, rvRequiredPermissions, tvDescription, tvOptionalTitle,
          tvRequiredPermissionsTitle, tvTips);
    }
    // For example, if tvOptionalTitle is absent, the five earlier lookups succeed, id is left as
    // R.id.tvOptionalTitle, and the message ends with that ID's resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
