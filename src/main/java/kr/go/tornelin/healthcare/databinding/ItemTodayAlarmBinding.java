/*
 * Binds the item_today_alarm layout to typed fields. inflate creates the view tree and passes its
 * root to bind, which finds the row container, the switch and the title by id, in that order, and
 * returns an instance wrapping them with the root. The first child that is not found stops bind
 * with a NullPointerException naming its resource id, so bind never returns a partial binding.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemTodayAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the item_linear id inside the root; bind fails if the layout lacks it.
   */
  @NonNull
  public final LinearLayout itemLinear;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final TextView titleText;

  private ItemTodayAlarmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLinear,
      @NonNull SwitchCompat switchOnOff, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemLinear = itemLinear;
    this.switchOnOff = switchOnOff;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the same bind path runs whether
    // or not the root is attached; attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_today_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The order item_linear, switch_on_off, title_text decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.item_linear;
      LinearLayout itemLinear = ViewBindings.findChildViewById(rootView, id);
      if (itemLinear == null) {
        break missingId;
      }

      id = R.id.switch_on_off;
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new ItemTodayAlarmBinding((LinearLayout) rootView, itemLinear, switchOnOff, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
