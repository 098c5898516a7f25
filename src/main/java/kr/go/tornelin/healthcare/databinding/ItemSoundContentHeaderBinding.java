/*
 * Binds the item_sound_content_header layout, exposing its play and title text views plus the
 * root, held twice as root and rootView. Both inflate overloads delegate to bind, which casts the
 * root, then requires both text views before constructing the binding.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemSoundContentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The layout root itself, identical to the private root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  private ItemSoundContentHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvPlay, @NonNull TextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSoundContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_sound_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundContentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a wrong root type fails ahead of the tvPlay and
      // tvTitle checks.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // tvPlay is checked first, so when both text views are missing the message names tvPlay.
      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root is passed again, once for getRoot's field and once as the public rootView.
      return new ItemSoundContentHeaderBinding((ConstraintLayout) rootView, rootView2, tvPlay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
