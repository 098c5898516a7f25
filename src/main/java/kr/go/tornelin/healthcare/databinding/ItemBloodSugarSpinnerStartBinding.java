/*
 * Binds item_blood_sugar_spinner_start, whose root is a single TextView with no children. Both
 * inflate overloads end in bind, which uses that root for both getRoot and tvTitle.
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

public final class ItemBloodSugarSpinnerStartBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemBloodSugarSpinnerStartBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarSpinnerStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarSpinnerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_sugar_spinner_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodSugarSpinnerStartBinding bind(@NonNull View rootView) {
    // An explicit guard, so a null passed despite the annotation fails with a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself is the title, and a non-TextView root throws
    // ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new ItemBloodSugarSpinnerStartBinding((TextView) rootView, tvTitle);
  }
}
