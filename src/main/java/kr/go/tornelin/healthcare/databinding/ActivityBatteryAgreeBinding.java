package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * 배터리 최적화 제외 동의 화면 전용 ViewBinding 클래스.
 *
 * <p>R.layout.activity_battery_agree 레이아웃의 각 View 를 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #tvBatteryBtnTitle} — 타이틀 문자열 TextView</li>
 *   <li>{@link #ivBatteryLogo} — 배터리 로고 이미지 View</li>
 *   <li>{@link #tvBatterySubtitle} — 서브타이틀 문자열 TextView</li>
 *   <li>{@link #ivClose} - 닫기 버튼 ImageView</li>
 * </ul>
 */
public final class ActivityBatteryAgreeBinding implements ViewBinding {
  /** 레이아웃의 최상위 뷰 (ConstraintLayout) */
  @NonNull
  private final ConstraintLayout rootView;

  /** 배터리 최적화제외 버튼 타이틀 문자열 TextView */
  @NonNull
  public final TextView tvBatteryBtnTitle;

  /** 배터리 로고 이미지 ImageView */
  @NonNull
  public final ImageView ivBatteryLogo;

  /** 배터리 최적화제외 서브 타이틀 문자열 TextView */
  @NonNull
  public final TextView tvBatterySubtitle;

  /** 닫기 버튼 이미지 ImageView */
  @NonNull
  public final ImageView ivClose;

  /**
   * The constructor takes the two ImageViews first, then the two TextViews, unlike the field
   * order. Arguments of the same type can be swapped without a compile error.
   */
  private ActivityBatteryAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBatteryLogo,
      @NonNull ImageView ivClose,
      @NonNull TextView tvBatteryBtnTitle,
      @NonNull TextView tvBatterySubtitle) {
    this.rootView = rootView;
    this.tvBatteryBtnTitle = tvBatteryBtnTitle;
    this.ivBatteryLogo = ivBatteryLogo;
    this.tvBatterySubtitle = tvBatterySubtitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate. Attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.activity_battery_agree, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryAgreeBinding bind(@NonNull View rootView) {
    int id;
    // This layout has no app bar, so the first required view is the logo.
    missingId: {

    id = R.id.ivBatteryLogo; // 배터리 로고 이미지 ImageView
    ImageView ivBatteryLogo = ViewBindings.findChildViewById(rootView, id);
    if (ivBatteryLogo == null) {
      break missingId;
    }

    id = R.id.ivClose; // 닫기 버튼 이미지 ImageView
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.tvBatteryBtnTitle; // 배터리 최적화제외 버튼 타이틀 문자열 TextView
    TextView tvBatteryBtnTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvBatteryBtnTitle == null) {
      break missingId;
    }

    id = R.id.tvBatterySubtitle; // 배터리 최적화제외 서브 타이틀 문자열 TextView
    TextView tvBatterySubtitle = ViewBindings.findChildViewById(rootView, id);
    if (tvBatterySubtitle == null) {
      break missingId;
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityBatteryAgreeBinding((ConstraintLayout) rootView, ivBatteryLogo, ivClose, tvBatteryBtnTitle,
            tvBatterySubtitle);
  }
    // Reached only after a break. id names the first view in lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
