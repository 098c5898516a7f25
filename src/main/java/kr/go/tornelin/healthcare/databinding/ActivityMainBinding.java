/*
 * Binds the main screen layout: a ViewPager2 of pages, an included bottom navigation bar exposed
 * as a nested binding, and a translation button built from a LinearLayout, an icon and a label.
 * inflate inflates the main layout and passes its root to bind. bind checks each required child in
 * turn and throws on the first absent one. The root ConstraintLayout is reachable twice, through
 * getRoot and through clMainLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import kr.go.tornelin.healthcare.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemBottomNavigationBinding bottomNavigation;

  /**
   * Holds the same object as rootView, so changes made through either reference affect the same
   * layout.
   */
  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final ImageView ivTranslationButton;

  @NonNull
  public final LinearLayout llTranslationButton;

  @NonNull
  public final TextView tvTranslationButton;

  @NonNull
  public final ViewPager2 vpMainPage;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBottomNavigationBinding bottomNavigation,
      @NonNull ConstraintLayout clMainLayout, @NonNull ImageView ivTranslationButton,
      @NonNull LinearLayout llTranslationButton, @NonNull TextView tvTranslationButton,
      @NonNull ViewPager2 vpMainPage) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.clMainLayout = clMainLayout;
    this.ivTranslationButton = ivTranslationButton;
    this.llTranslationButton = llTranslationButton;
    this.tvTranslationButton = tvTranslationButton;
    this.vpMainPage = vpMainPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from the parent while attaching is left to the explicit addView. Requesting
   * attachment with a null parent fails there.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup except clMainLayout, so the missing-id branch always reports
   * a real child id. For example, with tvTranslationButton absent, the three lookups before it
   * succeed and the message ends with tvTranslationButton's resource name.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // The bottom navigation view is found as a plain View and wrapped by the nested binding's
      // bind before any later lookups run.
      ItemBottomNavigationBinding binding_bottomNavigation = ItemBottomNavigationBinding.bind(bottomNavigation);

      // clMainLayout is the root itself, cast rather than searched for, because findChildViewById
      // looks only below the root. This cast runs before the translation button lookups, so a root
      // of another type throws ClassCastException before those lookups can report a missing id.
      ConstraintLayout clMainLayout = (ConstraintLayout) rootView;

      id = R.id.ivTranslationButton;
      ImageView ivTranslationButton = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationButton == null) {
        break missingId;
      }

      id = R.id.llTranslationButton;
      LinearLayout llTranslationButton = ViewBindings.findChildViewById(rootView, id);
      if (llTranslationButton == null) {
        break missingId;
      }

      id = R.id.tvTranslationButton;
      TextView tvTranslationButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationButton == null) {
        break missingId;
      }

      id = R.id.vpMainPage;
      ViewPager2 vpMainPage = ViewBindings.findChildViewById(rootView, id);
      if (vpMainPage == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, stored as rootView
      // and as clMainLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_bottomNavigation,
          clMainLayout, ivTranslationButton, llTranslationButton, tvTranslationButton, vpMainPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
