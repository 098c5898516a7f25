/*
 * Holds typed references to the fragment_watch_log_sleep layout, whose root is a NestedScrollView
 * with a LinearLayout, a FragmentContainerView and three text views below it. inflate builds the
 * layout without attaching it, adds it to the parent when asked, and passes the root to bind. bind
 * resolves each child by ID and throws a NullPointerException naming the first one it cannot find.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogSleepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  private FragmentWatchLogSleepBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentContainerView fcv, @NonNull LinearLayout main, @NonNull TextView tvDay,
      @NonNull TextView tvMonth, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.fcv = fcv;
    this.main = main;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchLogSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the NestedScrollView itself, which bind casts;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_watch_log_sleep, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogSleepBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // The five lookups run in the order fcv, main, tvDay, tvMonth, tvWeek, so when several are
    // absent the earliest in that order is the one reported.
    missingId: {
      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException if the layout's root is another
      // type, even when all five children were found.
      return new FragmentWatchLogSleepBinding((NestedScrollView) rootView, fcv, main, tvDay, tvMonth,
          tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
