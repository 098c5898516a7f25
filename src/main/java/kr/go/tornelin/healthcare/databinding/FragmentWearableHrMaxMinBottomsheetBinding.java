/*
 * Holds typed references to the views of the fragment_wearable_hr_max_min_bottomsheet layout: a
 * NumberPicker, two TextViews and the ConstraintLayout root. Both inflate overloads end in bind,
 * which finds each child by ID in declaration order. bind returns a fully populated instance, or
 * throws a NullPointerException naming the first ID it could not resolve.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableHrMaxMinBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvWearableSettingNoticeTitle;

  private FragmentWearableHrMaxMinBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker numberPicker, @NonNull TextView tvOk,
      @NonNull TextView tvWearableSettingNoticeTitle) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.tvOk = tvOk;
    this.tvWearableSettingNoticeTitle = tvWearableSettingNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableHrMaxMinBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; attachment is done separately by
   * addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentWearableHrMaxMinBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_hr_max_min_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableHrMaxMinBottomsheetBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that when a lookup returns null the error path
    // below knows which view was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvWearableSettingNoticeTitle;
      TextView tvWearableSettingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableSettingNoticeTitle == null) {
        break missingId;
      }

      // The cast of the root is unchecked until here, so a root of another type throws
      // ClassCastException only after the child lookups pass.
      return new FragmentWearableHrMaxMinBottomsheetBinding((ConstraintLayout) rootView, numberPicker,
          tvOk, tvWearableSettingNoticeTitle);
    }
    // Example: if only numberPicker is found, id is R.id.tvOk and its package:type/entry name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
