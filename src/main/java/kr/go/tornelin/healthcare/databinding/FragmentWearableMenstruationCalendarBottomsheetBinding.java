/*
 * Holds typed references to the views of the fragment_wearable_menstruation_calendar_bottomsheet
 * layout: a DatePicker, two TextViews and the ConstraintLayout root. inflate builds the tree and
 * hands its root to bind. bind resolves the three children by ID in order and either constructs
 * the binding or throws for the first absent one, so no field is ever left null.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableMenstruationCalendarBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker calendar;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private FragmentWearableMenstruationCalendarBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker calendar, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableMenstruationCalendarBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the parent only shapes the root's layout params, and
   * addView attaches it on request, which needs a non-null parent.
   */
  @NonNull
  public static FragmentWearableMenstruationCalendarBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_menstruation_calendar_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableMenstruationCalendarBottomsheetBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it points at the lookup that returned null.
    int id;
    // Labeled block used as an early exit: a break jumps past the return to the exception code.
    missingId: {
      id = R.id.calendar;
      DatePicker calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all three children resolved; the root must itself be a ConstraintLayout
      // or the cast throws.
      return new FragmentWearableMenstruationCalendarBottomsheetBinding((ConstraintLayout) rootView,
          calendar, tvOk, tvTitle);
    }
    // Example: if calendar is missing, the loop stops immediately, so id is R.id.calendar even if
    // tvOk and tvTitle are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
