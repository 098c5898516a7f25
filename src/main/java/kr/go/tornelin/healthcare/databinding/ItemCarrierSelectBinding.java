/*
 * Wraps the item_carrier_select layout, exposing its ConstraintLayout root and the single
 * tvCarrier text view; inflate creates the tree and bind looks up tvCarrier by id, building the
 * binding or throwing when it is absent.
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

public final class ItemCarrierSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCarrier;

  private ItemCarrierSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCarrier) {
    this.rootView = rootView;
    this.tvCarrier = tvCarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarrierSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarrierSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root, which bind needs; it is
    // added to the parent only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_carrier_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarrierSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCarrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      return new ItemCarrierSelectBinding((ConstraintLayout) rootView, tvCarrier);
    }
    // Reached only through the break above, so id still holds R.id.tvCarrier and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
