/*
 * Binds the item_identity_term layout, a ConstraintLayout root holding a CheckBox, an ImageView
 * and a TextView, to typed fields. inflate creates the view tree and passes its root to bind,
 * which looks up the three children by ID and throws on the first one missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemIdentityTermBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTerm;

  @NonNull
  public final ImageView ivIcArrowRight;

  @NonNull
  public final TextView tvTerm;

  private ItemIdentityTermBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTerm,
      @NonNull ImageView ivIcArrowRight, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.cbTerm = cbTerm;
    this.ivIcArrowRight = ivIcArrowRight;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentityTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentityTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_identity_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentityTermBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run in the order cbTerm, ivIcArrowRight, tvTerm; id tracks the current one, so the
      // error message names the first absent view.
      id = R.id.cbTerm;
      CheckBox cbTerm = ViewBindings.findChildViewById(rootView, id);
      if (cbTerm == null) {
        break missingId;
      }

      id = R.id.ivIcArrowRight;
      ImageView ivIcArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIcArrowRight == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      return new ItemIdentityTermBinding((ConstraintLayout) rootView, cbTerm, ivIcArrowRight,
          tvTerm);
    }
    // Converts the int ID to a readable resource name, for example "<package>:id/tvTerm" when only
    // tvTerm is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
