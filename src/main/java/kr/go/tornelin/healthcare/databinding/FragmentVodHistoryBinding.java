/*
 * Wraps the fragment_vod_history layout, whose LinearLayout root holds a single
 * FragmentContainerView, and exposes both through one immutable binding. inflate creates the view
 * tree and passes it to bind, which looks up the container by id and fails fast if it is absent.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentVodHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvVodHistory;

  private FragmentVodHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvVodHistory) {
    this.rootView = rootView;
    this.fcvVodHistory = fcvVodHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that adding happens only through the explicit addView below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vod_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodHistoryBinding bind(@NonNull View rootView) {
    int id = R.id.fcvVodHistory;
    FragmentContainerView fcvVodHistory = ViewBindings.findChildViewById(rootView, id);
    if (fcvVodHistory == null) {
      // Reports the missing view by its resource name rather than by its number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentVodHistoryBinding((LinearLayout) rootView, fcvVodHistory);
  }
}
