/*
 * Holds typed references to the views of the fragment_wearable_menstruation_picker_bottomsheet
 * layout: a NumberPicker, two TextViews and the ConstraintLayout root. The inflate overloads
 * create the tree and delegate to bind. bind finds the three children by ID in a fixed order and
 * returns a binding only when all of them exist, throwing otherwise.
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

public final class FragmentWearableMenstruationPickerBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private FragmentWearableMenstruationPickerBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker numberPicker, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableMenstruationPickerBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachment off, purely for layout params; addView
   * attaches afterwards, so attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentWearableMenstruationPickerBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_menstruation_picker_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableMenstruationPickerBottomsheetBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so that the failure path can report which view was not found.
    int id;
    // Any null lookup breaks out of this labeled block, so the constructor runs only on a complete
    // set of views.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentWearableMenstruationPickerBottomsheetBinding((ConstraintLayout) rootView,
          numberPicker, tvOk, tvTitle);
    }
    // Example: with numberPicker and tvOk found but tvTitle missing, id is R.id.tvTitle, and the
    // message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
