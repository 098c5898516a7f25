/*
 * Binds the item_diet_search_chip layout: a LinearLayout root with a close ImageView and a tvDiet
 * label. inflate builds the view tree and calls bind, which requires both children and throws
 * naming the first one missing. The binding keeps the root for getRoot and exposes the two
 * children as final fields.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemDietSearchChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDiet;

  private ItemDietSearchChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDiet) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDiet = tvDiet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietSearchChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietSearchChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the inflater returns the chip's own root; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_diet_search_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietSearchChipBinding bind(@NonNull View rootView) {
    int id;
    // ivClose is checked before tvDiet, so when both are absent the error names ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDiet;
      TextView tvDiet = ViewBindings.findChildViewById(rootView, id);
      if (tvDiet == null) {
        break missingId;
      }

      return new ItemDietSearchChipBinding((LinearLayout) rootView, ivClose, tvDiet);
    }
    // The id left from the failed lookup is turned into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
