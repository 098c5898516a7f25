/*
 * Wraps the layout_empty_sound_favorite layout in a holder for an image view and two text views,
 * tvNoData and tvNoDataDesc. inflate builds the view tree and passes it to bind. bind finds each
 * child in turn, throwing a NullPointerException that names the first absent one, or returns a
 * holder with all three set. The root is exposed through getRoot as a ConstraintLayout.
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

public final class LayoutEmptySoundFavoriteBinding implements ViewBinding {
  /**
   * Root of the layout, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataDesc;

  private LayoutEmptySoundFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoData, @NonNull TextView tvNoData, @NonNull TextView tvNoDataDesc) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.tvNoData = tvNoData;
    this.tvNoDataDesc = tvNoDataDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySoundFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySoundFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView does so only when attachToParent is true, and
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.layout_empty_sound_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySoundFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the view it was looking for.
    missingId: {
      // The image is checked first. If both ivNoData and tvNoDataDesc are absent, the message
      // names only ivNoData.
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNoDataDesc;
      TextView tvNoDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDesc == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutEmptySoundFavoriteBinding((ConstraintLayout) rootView, ivNoData, tvNoData,
          tvNoDataDesc);
    }
    // Turns the id into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
