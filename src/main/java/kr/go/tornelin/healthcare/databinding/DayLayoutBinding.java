/*
 * Binds one day cell layout, giving typed fields for the tvDay text view and the ivEventTag,
 * ivSelectedDay and ivToday image views under a ConstraintLayout root. The inflate overloads
 * create the view tree and pass it to bind, which resolves the four children in order and throws
 * on the first absent one, naming its resource. Because the constructor is private, bind is the
 * only path to an instance, so every binding has all five views set.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEventTag;

  @NonNull
  public final ImageView ivSelectedDay;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final TextView tvDay;

  private DayLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEventTag,
      @NonNull ImageView ivSelectedDay, @NonNull ImageView ivToday, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivEventTag = ivEventTag;
    this.ivSelectedDay = ivSelectedDay;
    this.ivToday = ivToday;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView, so the same bind path
    // runs whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ivEventTag;
      ImageView ivEventTag = ViewBindings.findChildViewById(rootView, id);
      if (ivEventTag == null) {
        break missingId;
      }

      id = R.id.ivSelectedDay;
      ImageView ivSelectedDay = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedDay == null) {
        break missingId;
      }

      id = R.id.ivToday;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast throws ClassCastException when the layout root
      // is not a ConstraintLayout.
      return new DayLayoutBinding((ConstraintLayout) rootView, ivEventTag, ivSelectedDay, ivToday,
          tvDay);
    }
    // id still holds the failing lookup, so a layout lacking ivToday reports ivToday and tvDay is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
