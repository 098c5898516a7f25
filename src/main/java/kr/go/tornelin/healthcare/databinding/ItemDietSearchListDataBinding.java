/*
 * Binds the item_diet_search_list_data layout: a ConstraintLayout row with a CheckBox, a
 * CustomStepperView count, a ConstraintLayout Group, a DietCountUnitView and two TextViews for
 * title and kcal. The inflate overloads inflate the row and pass it to bind. bind finds each of
 * the six views by id in a fixed order, and the constructor stores them in public final fields.
 * Row code reads the views through those fields, and getRoot returns the same ConstraintLayout for
 * the host.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.add.DietCountUnitView;
import kr.go.tornelin.healthcare.v2.presentation.common.customview.CustomStepperView;

public final class ItemDietSearchListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheckBox;

  @NonNull
  public final CustomStepperView csvCount;

  /**
   * The Group is a ConstraintLayout helper, looked up by id like the other children; a missing
   * Group fails binding just as a missing widget does.
   */
  @NonNull
  public final Group gPicker;

  @NonNull
  public final DietCountUnitView scbCountUnit;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvTitle;

  private ItemDietSearchListDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCheckBox, @NonNull CustomStepperView csvCount, @NonNull Group gPicker,
      @NonNull DietCountUnitView scbCountUnit, @NonNull TextView tvKcal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCheckBox = cbCheckBox;
    this.csvCount = csvCount;
    this.gPicker = gPicker;
    this.scbCountUnit = scbCountUnit;
    this.tvKcal = tvKcal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietSearchListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietSearchListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params because attach is false here; a
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diet_search_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietSearchListDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cbCheckBox, csvCount, gPicker, scbCountUnit, tvKcal, tvTitle. A null result
    // breaks out at once with id set to that view, so later views are not searched.
    missingId: {
      id = R.id.cbCheckBox;
      CheckBox cbCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.csvCount;
      CustomStepperView csvCount = ViewBindings.findChildViewById(rootView, id);
      if (csvCount == null) {
        break missingId;
      }

      id = R.id.gPicker;
      Group gPicker = ViewBindings.findChildViewById(rootView, id);
      if (gPicker == null) {
        break missingId;
      }

      id = R.id.scbCountUnit;
      // The DietCountUnitView type comes only from the assignment target; a view of another class
      // under scbCountUnit would throw ClassCastException.
      DietCountUnitView scbCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (scbCountUnit == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ItemDietSearchListDataBinding((ConstraintLayout) rootView, cbCheckBox, csvCount,
          gPicker, scbCountUnit, tvKcal, tvTitle);
    }
    // For example, if only tvKcal is missing, id is R.id.tvKcal and the message ends with its name
    // in package:id/tvKcal form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
