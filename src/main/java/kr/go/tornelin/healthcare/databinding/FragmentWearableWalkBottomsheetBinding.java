/*
 * Holds the views of the fragment_wearable_walk_bottomsheet layout: a ConstraintLayout root, a
 * NumberPicker and two TextViews. Both inflate overloads end in bind, and bind can also be called
 * on a tree inflated elsewhere. bind looks each view up once and passes the results to the private
 * constructor, so callers read the public final fields with no further lookups. A missing view
 * stops construction with an exception, so a returned binding always has every field set.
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

public final class FragmentWearableWalkBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvWearableSettingNoticeTitle;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private FragmentWearableWalkBottomsheetBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWearableWalkBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableWalkBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. When
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wearable_walk_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableWalkBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException even after all three lookups succeed.
      return new FragmentWearableWalkBottomsheetBinding((ConstraintLayout) rootView, numberPicker,
          tvOk, tvWearableSettingNoticeTitle);
    }
    // getResourceName turns the integer id into a readable name, such as one ending in id/tvOk,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
