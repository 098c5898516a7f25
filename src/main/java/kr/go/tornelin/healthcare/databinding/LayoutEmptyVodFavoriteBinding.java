/*
 * Wraps the layout_empty_vod_favorite layout in a holder exposing ivNoData, tvNoData and
 * tvNoDataDesc. It has the same shape as the sound favourite holder but points at a different
 * layout resource. inflate feeds the new view to bind. bind resolves the three children in order
 * and throws on the first missing one, or returns the filled holder.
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

public final class LayoutEmptyVodFavoriteBinding implements ViewBinding {
  /**
   * Root view, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataDesc;

  private LayoutEmptyVodFavoriteBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutEmptyVodFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyVodFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView and only on request, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_empty_vod_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyVodFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the constructor call and carries id, holding the missing view's
    // id, to the throw below.
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // Reached only if ivNoData was found. A missing tvNoData sets id to R.id.tvNoData before the
      // break.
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

      // Runs only once all three children are present. The cast needs a ConstraintLayout root.
      return new LayoutEmptyVodFavoriteBinding((ConstraintLayout) rootView, ivNoData, tvNoData,
          tvNoDataDesc);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
