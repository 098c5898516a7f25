/*
 * Wraps the layout_menu_watch_data layout in a holder with an icon, a trailing image and a text
 * view. It also exposes the root a second time as clMenu. inflate creates the view tree and
 * delegates to bind. bind casts the root to clMenu first, then looks up ivIcon, ivNext and tvText
 * in that order, throwing a NullPointerException naming the first absent view. Otherwise it
 * returns a holder with every field filled.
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

public final class LayoutMenuWatchDataBinding implements ViewBinding {
  /**
   * Root of the menu row, returned by getRoot. It is the same object as clMenu.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned the root itself rather than a looked-up child, so it is always present once the cast
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvText;

  private LayoutMenuWatchDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull ImageView ivIcon, @NonNull ImageView ivNext,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuWatchDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuWatchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and attached by addView only when requested. That requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_menu_watch_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuWatchDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before children are checked.
      ConstraintLayout clMenu = (ConstraintLayout) rootView;

      // id is set before each lookup. If both ivIcon and tvText are missing, the block breaks at
      // ivIcon and only that view is named.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and clMenu go into the constructor as the same view.
      return new LayoutMenuWatchDataBinding((ConstraintLayout) rootView, clMenu, ivIcon, ivNext,
          tvText);
    }
    // Reached only after a break. It turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
