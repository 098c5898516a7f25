/*
 * Gives typed access to the item_bottom_navigation layout: inflate builds the view tree and hands
 * its root to bind, which looks up one BubbleNavigationLinearView and three BubbleToggleView
 * children by id. The private constructor runs only after all four are found, so every instance
 * holds four non-null views that never change. getRoot returns the same ConstraintLayout that bind
 * received.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.common.widget.bottomnavigation.BubbleNavigationLinearView;
import kr.go.tornelin.healthcare.common.widget.bottomnavigation.BubbleToggleView;

public final class ItemBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleNavigationLinearView bnlMainBottomNavigation;

  @NonNull
  public final BubbleToggleView itemHome;

  @NonNull
  public final BubbleToggleView itemMenu;

  @NonNull
  public final BubbleToggleView itemRecode;

  private ItemBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleNavigationLinearView bnlMainBottomNavigation,
      @NonNull BubbleToggleView itemHome, @NonNull BubbleToggleView itemMenu,
      @NonNull BubbleToggleView itemRecode) {
    this.rootView = rootView;
    this.bnlMainBottomNavigation = bnlMainBottomNavigation;
    this.itemHome = itemHome;
    this.itemMenu = itemMenu;
    this.itemRecode = itemRecode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root and not the parent, which is
    // what bind needs; the parent only supplies layout params. Attaching is left to addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found;
    // if several are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.bnlMainBottomNavigation;
      BubbleNavigationLinearView bnlMainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnlMainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.itemHome;
      BubbleToggleView itemHome = ViewBindings.findChildViewById(rootView, id);
      if (itemHome == null) {
        break missingId;
      }

      id = R.id.itemMenu;
      BubbleToggleView itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.itemRecode;
      BubbleToggleView itemRecode = ViewBindings.findChildViewById(rootView, id);
      if (itemRecode == null) {
        break missingId;
      }

      return new ItemBottomNavigationBinding((ConstraintLayout) rootView,
          bnlMainBottomNavigation, itemHome, itemMenu, itemRecode);
    }
    // getResourceName turns the numeric id into its full resource name for the message, such as
    // one ending in id/itemMenu when that toggle view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
