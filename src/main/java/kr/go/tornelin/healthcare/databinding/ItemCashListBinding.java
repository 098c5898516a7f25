/*
 * Holds typed references into the item_cash_list layout: a ConstraintLayout root and three text
 * views named for a comment, a date-time and a point value. Instances come only from bind, reached
 * directly or through inflate, and bind succeeds only if all three text views exist under the
 * root.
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

public final class ItemCashListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvPoint;

  private ItemCashListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvComment,
      @NonNull TextView tvDateTime, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvDateTime = tvDateTime;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root for bind; the root is added to the
    // parent afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashListBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id the error names: with tvDateTime and tvPoint both
    // absent, the exception names tvDateTime.
    missingId: {
      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new ItemCashListBinding((ConstraintLayout) rootView, tvComment, tvDateTime, tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
