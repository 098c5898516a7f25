/*
 * Binds the fragment_identity_term_agree_bottomsheet layout, which holds a Button, a CheckBox, a
 * RecyclerView, a TextView and a plain View under a ConstraintLayout root. inflate creates the
 * tree and hands it to bind, which fetches all five children in a fixed order. Only when all five
 * are found does bind build the instance, so a partly found layout never yields a binding.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentIdentityTermAgreeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btTermConfirm;

  @NonNull
  public final CheckBox cbTermAgreeAll;

  @NonNull
  public final RecyclerView rvTerms;

  @NonNull
  public final TextView tvTermAgreeAll;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, after every argument has been checked for null, so each public field is
   * non-null for the life of the object.
   */
  private FragmentIdentityTermAgreeBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btTermConfirm, @NonNull CheckBox cbTermAgreeAll,
      @NonNull RecyclerView rvTerms, @NonNull TextView tvTermAgreeAll, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btTermConfirm = btTermConfirm;
    this.cbTermAgreeAll = cbTermAgreeAll;
    this.rvTerms = rvTerms;
    this.tvTermAgreeAll = tvTermAgreeAll;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentityTermAgreeBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityTermAgreeBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root rather than
    // the parent; bind depends on that when it casts the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_identity_term_agree_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityTermAgreeBottomsheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.btTermConfirm;
      Button btTermConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btTermConfirm == null) {
        break missingId;
      }

      // Lookups run in field order, so the error names the earliest missing view: if both rvTerms
      // and vDivider are absent, the exception reports rvTerms only.
      id = R.id.cbTermAgreeAll;
      CheckBox cbTermAgreeAll = ViewBindings.findChildViewById(rootView, id);
      if (cbTermAgreeAll == null) {
        break missingId;
      }

      id = R.id.rvTerms;
      RecyclerView rvTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermAgreeAll;
      TextView tvTermAgreeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAgreeAll == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // and that check comes only after all the lookups.
      return new FragmentIdentityTermAgreeBottomsheetBinding((ConstraintLayout) rootView,
          btTermConfirm, cbTermAgreeAll, rvTerms, tvTermAgreeAll, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
