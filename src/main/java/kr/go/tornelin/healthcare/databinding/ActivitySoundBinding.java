/*
 * Collects the views of the activity_sound layout: an included app bar, a fragment container, a
 * player card with thumbnail, title and description, and menu, next, play and pause icons. inflate
 * builds the layout unattached and passes the root to bind. bind looks up each id in turn and
 * wraps the app bar include in its own binding. Only a root that contains all of them yields an
 * instance. The first absent id aborts with a NullPointerException carrying its resource name.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kr.go.tornelin.healthcare.R;

public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included app bar, not the include's view itself.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  /**
   * A FragmentContainerView, so this field gives the host view while fragments placed in it are
   * managed elsewhere.
   */
  @NonNull
  public final FragmentContainerView fcvSound;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNext;

  /**
   * ivPause and ivPlay are separate required views. The layout must contain both ids even if only
   * one is shown at a time.
   */
  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * A MaterialCardView that holds the player views listed after it in the layout; the binding
   * still reaches each of them directly by id.
   */
  @NonNull
  public final MaterialCardView mcvPlayer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlayerTitle;

  private ActivitySoundBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull FragmentContainerView fcvSound, @NonNull ImageView ivMenu, @NonNull ImageView ivNext,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivThumbnail,
      @NonNull MaterialCardView mcvPlayer, @NonNull TextView tvDescription,
      @NonNull TextView tvPlayerTitle) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.fcvSound = fcvSound;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.mcvPlayer = mcvPlayer;
    this.tvDescription = tvDescription;
    this.tvPlayerTitle = tvPlayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root; with true it would
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block jumps past the return to the exception, so one block covers
    // every lookup.
    missingId: {
      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The include is turned into its nested binding right after it is found, before the fragment
      // container is looked up.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.fcvSound;
      FragmentContainerView fcvSound = ViewBindings.findChildViewById(rootView, id);
      if (fcvSound == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.mcvPlayer;
      MaterialCardView mcvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mcvPlayer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPlayerTitle;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivitySoundBinding((LinearLayout) rootView, binding_clAppBar, fcvSound, ivMenu,
          ivNext, ivPause, ivPlay, ivThumbnail, mcvPlayer, tvDescription, tvPlayerTitle);
    }
    // id still holds the failed lookup's value; getResourceName expands it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
