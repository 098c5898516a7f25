/*
 * Binds the fragment_sound_tab_favorite layout, whose root is a LinearLayout, to its single child
 * FragmentContainerView. Both inflate methods end in bind. bind either builds the instance or
 * throws naming the missing ID.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSoundTabFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvSoundFavorite;

  private FragmentSoundTabFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvSoundFavorite) {
    this.rootView = rootView;
    this.fcvSoundFavorite = fcvSoundFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundTabFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind then casts to LinearLayout.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sound_tab_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundTabFavoriteBinding bind(@NonNull View rootView) {
    // On a missing view, "id" holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.fcvSoundFavorite;
      FragmentContainerView fcvSoundFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fcvSoundFavorite == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type fails here with
      // ClassCastException.
      return new FragmentSoundTabFavoriteBinding((LinearLayout) rootView, fcvSoundFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
