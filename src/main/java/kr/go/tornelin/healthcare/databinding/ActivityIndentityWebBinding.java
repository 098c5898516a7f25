/*
 * Binds the identity web layout, whose one required child is a CommonWebView kept in wvIdentity,
 * under a ConstraintLayout root. The inflate overloads inflate that layout and delegate to bind.
 * bind returns a binding only when the web view is present and otherwise throws.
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

public final class ActivityIndentityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonWebView wvIdentity;

  private ActivityIndentityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonWebView wvIdentity) {
    this.rootView = rootView;
    this.wvIdentity = wvIdentity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndentityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params from the parent without being attached. It is added with addView
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityIndentityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indentity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only name wvIdentity when the exception is thrown. The message is
   * "Missing required view with ID: " followed by that id's resource name.
   */
  @NonNull
  public static ActivityIndentityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wvIdentity;
      CommonWebView wvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (wvIdentity == null) {
        break missingId;
      }

      return new ActivityIndentityWebBinding((ConstraintLayout) rootView, wvIdentity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
