/*
 * Binds the item_health_counselings_write_category layout, whose root is itself a TextView. bind
 * uses the root as tvCategory, so getRoot and tvCategory return the same object. inflate passes
 * its result straight to bind.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.go.tornelin.healthcare.R;

public final class ItemHealthCounselingsWriteCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategory;

  private ItemHealthCounselingsWriteCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthCounselingsWriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthCounselingsWriteCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_counselings_write_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthCounselingsWriteCategoryBinding bind(@NonNull View rootView) {
    // The explicit null check is needed here because neither cast below would reject null; both
    // fields would silently hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root view is taken as tvCategory, so a layout whose root is not
    // a TextView throws ClassCastException.
    TextView tvCategory = (TextView) rootView;

    return new ItemHealthCounselingsWriteCategoryBinding((TextView) rootView, tvCategory);
  }
}
