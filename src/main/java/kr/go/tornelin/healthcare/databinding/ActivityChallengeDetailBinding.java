/*
 * Wraps the challenge-detail layout, whose only bound child is a CommonWebView and which has no
 * app bar. inflate builds the tree from R.layout.activity_challenge_detail. bind checks that
 * wvCommon exists before creating the holder, and otherwise throws a NullPointerException naming
 * that id.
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
 * 챌린지 상세 WebView 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_challenge_detail 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #wvCommon} — 챌린지 상세 페이지 웹뷰</li>
 * </ul>
 */
public final class ActivityChallengeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 챌린지 상세 페이지 웹뷰 */
  @NonNull
  public final CommonWebView wvCommon;

  private ActivityChallengeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonWebView wvCommon) {
    this.rootView = rootView;
    this.wvCommon = wvCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true. This keeps the returned View the layout
    // root rather than the parent, which the ConstraintLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.wvCommon;
    CommonWebView wvCommon = ViewBindings.findChildViewById(rootView, id);
    if (wvCommon == null) {
      break missingId;
    }

    return new ActivityChallengeDetailBinding((ConstraintLayout) rootView, wvCommon);
  }
    // Only reachable when wvCommon is not found, so the message always names that one id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
