/*
 * Binds the fragment_menu layout, exposing the CommonWebView found under its ConstraintLayout
 * root. inflate builds the views and passes the root to bind, which either returns a binding
 * holding both or throws an exception naming the missing view.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's own CommonWebView type, so the layout must use that class for this ID
   * or bind throws ClassCastException.
   */
  @NonNull
  public final CommonWebView cwvMore;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonWebView cwvMore) {
    this.rootView = rootView;
    this.cwvMore = cwvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.cwvMore;
      CommonWebView cwvMore = ViewBindings.findChildViewById(rootView, id);
      if (cwvMore == null) {
        break missingId;
      }

      // Casting here assumes the layout's top element is a ConstraintLayout.
      return new FragmentMenuBinding((ConstraintLayout) rootView, cwvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
