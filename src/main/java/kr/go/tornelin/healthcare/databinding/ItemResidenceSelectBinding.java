/*
 * Binds the item_residence_select layout, exposing its single residence text view alongside the
 * ConstraintLayout root. Callers inflate through either overload or hand an existing view to bind;
 * on every path, bind is where the text view is checked and the root is cast.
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

public final class ItemResidenceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvResidence;

  private ItemResidenceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvResidence) {
    this.rootView = rootView;
    this.tvResidence = tvResidence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResidenceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResidenceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then attaching by hand keeps the returned view as the layout root.
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_residence_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResidenceSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one required child, the only missing-view error this method can raise names
      // tvResidence.
      id = R.id.tvResidence;
      TextView tvResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvResidence == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemResidenceSelectBinding((ConstraintLayout) rootView, tvResidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
