/*
 * Binds the activity_pass_auth_web layout, which has a ConstraintLayout root and one required
 * child, wvPassAuth. Either inflate overload inflates the layout and passes its root to bind. bind
 * throws NullPointerException if that child cannot be found.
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

/**
 * Only bind creates an instance, and it checks that the web view exists first.
 */
public final class ActivityPassAuthWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonWebView wvPassAuth;

  private ActivityPassAuthWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonWebView wvPassAuth) {
    this.rootView = rootView;
    this.wvPassAuth = wvPassAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassAuthWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassAuthWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false stops the inflater from attaching the root, and
    // attachment is handled by hand below.
    View root = inflater.inflate(R.layout.activity_pass_auth_web, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassAuthWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wvPassAuth;
      CommonWebView wvPassAuth = ViewBindings.findChildViewById(rootView, id);
      if (wvPassAuth == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after the lookup succeeds, so a root of another type
      // throws ClassCastException here instead of the exception below.
      return new ActivityPassAuthWebBinding((ConstraintLayout) rootView, wvPassAuth);
    }
    // Reached only when wvPassAuth is not found, so the message always names R.id.wvPassAuth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
