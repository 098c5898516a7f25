/*
 * Binds the community web view layout, whose root is a NestedScrollView containing a WebView, into
 * one object with typed fields for both. The inflate overloads inflate the layout and hand the
 * root to bind, which requires the web_view child and throws an exception naming its id when it is
 * absent.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class CommunityWebviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final WebView webView;

  private CommunityWebviewBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestScrollView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.nestScrollView = nestScrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so addView below does the attaching; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.community_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityWebviewBinding bind(@NonNull View rootView) {
    // The root view itself is the nestScrollView.
    NestedScrollView nestScrollView = (NestedScrollView) rootView;

    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and nestScrollView refer to the same object, so getRoot() and the nestScrollView
      // field return one view.
      return new CommunityWebviewBinding((NestedScrollView) rootView, nestScrollView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
