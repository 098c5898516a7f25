/*
 * Binds the activity_seoul_pay layout, whose FrameLayout root holds a single required
 * CommonWebView. Both inflate overloads end in bind, which builds the binding only when wvCommon
 * is found and otherwise throws a NullPointerException naming the missing id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView;

public final class ActivitySeoulPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CommonWebView, so the element with this id must be that class or a subclass.
   */
  @NonNull
  public final CommonWebView wvCommon;

  private ActivitySeoulPayBinding(@NonNull FrameLayout rootView,
      @NonNull CommonWebView wvCommon) {
    this.rootView = rootView;
    this.wvCommon = wvCommon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeoulPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeoulPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves the view detached; attaching happens only when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_seoul_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeoulPayBinding bind(@NonNull View rootView) {
    // Looks up the required view; a missing id is reported.
    int id;
    // With only one lookup, a break here always reports R.id.wvCommon.
    missingId: {
      id = R.id.wvCommon;
      CommonWebView wvCommon = ViewBindings.findChildViewById(rootView, id);
      if (wvCommon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivitySeoulPayBinding((FrameLayout) rootView, wvCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
