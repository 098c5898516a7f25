/*
 * Binds the item_health_info_bmi_select layout, a LinearLayout row with a CheckBox and two
 * TextViews for title and suggestion. The inflate overloads inflate the row and hand it to bind.
 * bind finds the three children by id in a fixed order and builds the binding only if all three
 * exist. Selection code then reads the CheckBox and sets the labels through the public final
 * fields.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemHealthInfoBmiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHealthInfoBmiSelect;

  @NonNull
  public final TextView tvHealthInfoBmiSelectTitle;

  @NonNull
  public final TextView tvSuggestion;

  private ItemHealthInfoBmiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbHealthInfoBmiSelect, @NonNull TextView tvHealthInfoBmiSelectTitle,
      @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.cbHealthInfoBmiSelect = cbHealthInfoBmiSelect;
    this.tvHealthInfoBmiSelectTitle = tvHealthInfoBmiSelectTitle;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthInfoBmiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthInfoBmiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false. The row is returned
    // detached unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_health_info_bmi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthInfoBmiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run CheckBox, title, suggestion. The first null breaks out with id left on that
    // view, so a row missing both TextViews reports tvHealthInfoBmiSelectTitle.
    missingId: {
      id = R.id.cbHealthInfoBmiSelect;
      CheckBox cbHealthInfoBmiSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbHealthInfoBmiSelect == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoBmiSelectTitle;
      TextView tvHealthInfoBmiSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoBmiSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes that root type; another root type fails with
      // ClassCastException after the children are found.
      return new ItemHealthInfoBmiSelectBinding((LinearLayout) rootView, cbHealthInfoBmiSelect,
          tvHealthInfoBmiSelectTitle, tvSuggestion);
    }
    // The failing id becomes a readable resource name, for example ending in id/tvSuggestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
