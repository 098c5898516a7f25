/*
 * Wraps R.layout.fragment_residence_select_bottomsheet, exposing a RecyclerView, two TextViews and
 * a plain divider View found by ID. Either inflate overload builds the view tree and passes it to
 * bind, and bind can also be called directly on an already inflated tree. Lookups run in a fixed
 * order, and the first absent view stops construction with a NullPointerException that names its
 * ID.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentResidenceSelectBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvResidence;

  @NonNull
  public final TextView tvResidenceSelectButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind only requires a view with this ID to exist, whatever its class.
   */
  @NonNull
  public final View vDivider;

  private FragmentResidenceSelectBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvResidence, @NonNull TextView tvResidenceSelectButton,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvResidence = rvResidence;
    this.tvResidenceSelectButton = tvResidenceSelectButton;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidenceSelectBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidenceSelectBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is added to afterwards only when attachToParent is
    // true, so it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_residence_select_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidenceSelectBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the failed lookup; for example, a tree lacking
    // tvTitle makes the error name tvTitle, after rvResidence and tvResidenceSelectButton were
    // already found.
    missingId: {
      id = R.id.rvResidence;
      RecyclerView rvResidence = ViewBindings.findChildViewById(rootView, id);
      if (rvResidence == null) {
        break missingId;
      }

      id = R.id.tvResidenceSelectButton;
      TextView tvResidenceSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceSelectButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown even with all four views present.
      return new FragmentResidenceSelectBottomsheetBinding((ConstraintLayout) rootView, rvResidence,
          tvResidenceSelectButton, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
