/*
 * Binds the item_health_counseling layout, a LinearLayout row with four TextViews for category,
 * date, state and title. The inflate overloads inflate the row and pass it to bind. bind resolves
 * each TextView by id, in a set order, before constructing the binding. Callers set the row's text
 * through the public final fields, and getRoot returns the LinearLayout that the list shows.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemHealthCounselingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConsultCategory;

  @NonNull
  public final TextView tvConsultDate;

  @NonNull
  public final TextView tvConsultState;

  @NonNull
  public final TextView tvConsultTitle;

  private ItemHealthCounselingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConsultCategory, @NonNull TextView tvConsultDate,
      @NonNull TextView tvConsultState, @NonNull TextView tvConsultTitle) {
    this.rootView = rootView;
    this.tvConsultCategory = tvConsultCategory;
    this.tvConsultDate = tvConsultDate;
    this.tvConsultState = tvConsultState;
    this.tvConsultTitle = tvConsultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthCounselingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthCounselingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params on the row
    // and returns the row, not the parent. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_health_counseling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthCounselingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view. The order is
    // category, date, state, title, so only the earliest absent one is reported.
    missingId: {
      id = R.id.tvConsultCategory;
      TextView tvConsultCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultCategory == null) {
        break missingId;
      }

      id = R.id.tvConsultDate;
      TextView tvConsultDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultDate == null) {
        break missingId;
      }

      id = R.id.tvConsultState;
      TextView tvConsultState = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultState == null) {
        break missingId;
      }

      id = R.id.tvConsultTitle;
      TextView tvConsultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTitle == null) {
        break missingId;
      }

      // All four TextViews were found by this point; the root must also be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemHealthCounselingBinding((LinearLayout) rootView, tvConsultCategory,
          tvConsultDate, tvConsultState, tvConsultTitle);
    }
    // A missing tvConsultState, for instance, produces a message ending with the name
    // package:id/tvConsultState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
