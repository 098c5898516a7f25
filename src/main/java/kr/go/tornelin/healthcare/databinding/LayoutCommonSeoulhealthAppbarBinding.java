/*
 * Wraps the layout_common_seoulhealth_appbar layout in a holder with a title image, three
 * LinearLayouts and a title text view. It also exposes the root a second time as clAppBar. inflate
 * creates the view tree and calls bind. bind takes the root as clAppBar without any lookup, then
 * finds the other five children in order and throws, naming the first one that is absent. The
 * resulting holder gives callers typed access to the left menu, right menu and title areas.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class LayoutCommonSeoulhealthAppbarBinding implements ViewBinding {
  /**
   * Root of the app bar, returned by getRoot. It is the same object as clAppBar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up as a child. bind assigns it the root view itself, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llLeftMenu;

  @NonNull
  public final LinearLayout llRightMenu;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonSeoulhealthAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppBar, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llLeftMenu, @NonNull LinearLayout llRightMenu,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.ivTitle = ivTitle;
    this.llLeftMenu = llLeftMenu;
    this.llRightMenu = llRightMenu;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSeoulhealthAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSeoulhealthAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView does the attaching when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_common_seoulhealth_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSeoulhealthAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, before any child is checked.
      ConstraintLayout clAppBar = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup so a break leaves it naming the missing view.
      // If llRightMenu and tvTitle are both absent, only llRightMenu is reported.
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llLeftMenu;
      LinearLayout llLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (llLeftMenu == null) {
        break missingId;
      }

      id = R.id.llRightMenu;
      LinearLayout llRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRightMenu == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clAppBar are passed as the same view under two names.
      return new LayoutCommonSeoulhealthAppbarBinding((ConstraintLayout) rootView, clAppBar, ivTitle,
          llLeftMenu, llRightMenu, llTitle, tvTitle);
    }
    // Reached only after a break. It converts the id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
