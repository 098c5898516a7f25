/*
 * Wraps the layout_day_of_week layout, whose root is a single TextView, in a holder. No child
 * lookups happen: bind casts the root and uses it both as the root and as txtDayOfWeek. inflate
 * creates the view and passes it to bind.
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

public final class LayoutDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView object as rootView.
   */
  @NonNull
  public final TextView txtDayOfWeek;

  private LayoutDayOfWeekBinding(@NonNull TextView rootView, @NonNull TextView txtDayOfWeek) {
    this.rootView = rootView;
    this.txtDayOfWeek = txtDayOfWeek;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayOfWeekBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only way bind reports a missing view. It
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is not a TextView.
    TextView txtDayOfWeek = (TextView) rootView;

    return new LayoutDayOfWeekBinding((TextView) rootView, txtDayOfWeek);
  }
}
