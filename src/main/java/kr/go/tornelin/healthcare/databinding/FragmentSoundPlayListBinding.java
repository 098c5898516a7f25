/*
 * Binds the fragment_sound_play_list layout, whose root must be a LinearLayout, and its
 * RecyclerView rvContents. inflate builds the tree and passes the root to bind. bind casts the
 * root and looks up rvContents, throwing with the id's name if it is absent.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSoundPlayListBinding implements ViewBinding {
  /**
   * bind sets rootView_ and the public rootView to the same root object; getRoot returns
   * rootView_.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContents;

  private FragmentSoundPlayListBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvContents) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.rvContents = rvContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSoundPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sound_play_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundPlayListBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type fails with ClassCastException
    // before any missing-view check.
    LinearLayout rootView_ = (LinearLayout) rootView;

    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      return new FragmentSoundPlayListBinding(rootView_, linearLayout, rvContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
