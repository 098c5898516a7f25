/*
 * Binds the carrier selection bottom sheet layout to typed view references. Both inflate overloads
 * build the tree from the layout resource and pass its root to bind. bind looks up the list and
 * the title by id and keeps them in a new instance. Callers that already hold the root can call
 * bind directly.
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

public final class FragmentCarrierSelectBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCarrier;

  @NonNull
  public final TextView tvTitle;

  private FragmentCarrierSelectBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCarrier, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCarrier = rvCarrier;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarrierSelectBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarrierSelectBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which bind needs. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_carrier_select_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarrierSelectBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvCarrier;
      RecyclerView rvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (rvCarrier == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCarrierSelectBottomsheetBinding((ConstraintLayout) rootView, rvCarrier,
          tvTitle);
    }
    // Only a break reaches this line, so id holds the first lookup that came back null and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
