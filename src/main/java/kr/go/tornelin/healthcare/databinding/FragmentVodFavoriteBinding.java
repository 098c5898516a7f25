/*
 * Binds the fragment_vod_favorite layout, a LinearLayout root holding a single
 * FragmentContainerView, to typed fields. inflate builds the tree and bind checks that the one
 * child id exists. If it is missing, bind throws a NullPointerException carrying that id's
 * resource name.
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

public final class FragmentVodFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvVodFavorite;

  private FragmentVodFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvVodFavorite) {
    this.rootView = rootView;
    this.fcvVodFavorite = fcvVodFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod_favorite, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodFavoriteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fcvVodFavorite;
      // Only the root's descendants are searched, so the container must sit below the root rather
      // than be the root itself.
      FragmentContainerView fcvVodFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fcvVodFavorite == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentVodFavoriteBinding((LinearLayout) rootView, fcvVodFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
