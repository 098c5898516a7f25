/*
 * Binds the coupon-box layout, whose root is a LinearLayout holding a CommonWebView under
 * wvCoupon. inflate creates the tree from R.layout.activity_coupon, and bind checks for the web
 * view before building the holder.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView;

/**
 * 쿠폰함 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_coupon 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #wvCoupon} — 쿠폰함 웹뷰</li>
 * </ul>
 */
public final class ActivityCouponBinding implements ViewBinding {
  /**
   * Unlike most screens here, the root is a LinearLayout. getRoot returns that type, and the cast
   * in bind fails for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  /** 쿠폰함 웹뷰 */
  @NonNull
  public final CommonWebView wvCoupon;

  private ActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull CommonWebView wvCoupon) {
    this.rootView = rootView;
    this.wvCoupon = wvCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives the LinearLayout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.wvCoupon;
    CommonWebView wvCoupon = ViewBindings.findChildViewById(rootView, id);
    if (wvCoupon == null) {
      break missingId;
    }

    return new ActivityCouponBinding((LinearLayout) rootView, wvCoupon);
  }
    // Only the web view can be missing here, so this always reports wvCoupon's id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
