/*
 * Exposes the general web-screen layout as a holder of a nested app-bar binding and a
 * CommonWebView. Callers either use inflate, which loads R.layout.activity_common_web and calls
 * bind, or call bind directly on an already inflated tree. In both cases bind finds the app bar
 * first, then the web view, and stops at the first one missing.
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
 * 범용 WebView 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_common_web 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #appbar} — 공통 상단 앱바</li>
 *   <li>{@link #wvCommon} — 범용 웹뷰</li>
 * </ul>
 */
public final class ActivityCommonWebBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 공통 상단 앱바 */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /** 범용 웹뷰 */
  @NonNull
  public final CommonWebView wvCommon;

  private ActivityCommonWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull CommonWebView wvCommon) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.wvCommon = wvCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw statement after it serve every lookup. A successful pass
    // returns from inside the block and never reaches the throw.
    missingId: {
    id = R.id.appbar;
    View appbarView = ViewBindings.findChildViewById(rootView, id);
    if (appbarView == null) {
      break missingId;
    }
    // The nested binding is built before wvCommon is checked. If the web view is missing, this
    // binding is built and then discarded when the exception is thrown.
    LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbarView);

    id = R.id.wvCommon;
    CommonWebView wvCommon = ViewBindings.findChildViewById(rootView, id);
    if (wvCommon == null) {
      break missingId;
    }

    return new ActivityCommonWebBinding((ConstraintLayout) rootView, binding_appbar, wvCommon);
  }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
