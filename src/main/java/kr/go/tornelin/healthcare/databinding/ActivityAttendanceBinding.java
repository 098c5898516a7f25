/*
 * Binds the attendance layout into one holder of typed view references. inflate creates the view
 * tree from R.layout.activity_attendance and always hands the root to bind. bind looks up each
 * required child by id and stops at the first one it cannot find. The app bar is wrapped in its
 * own LayoutCommonSeoulhealthAppbarBinding instead of being kept as a raw view. Callers use
 * inflate for a new tree, or bind for a tree that already exists, and then read the public fields
 * and getRoot.
 */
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
 * 출석체크 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_attendance 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #clAppBar} — LayoutCommonSeoulhealthAppbarBinding (공통 상단바)</li>
 *   <li>{@link #ivDailyPoint} — 데일리 포인트 이미지 View</li>
 *   <li>{@link #tvDescription} — 안내 문구 TextView</li>
 *   <li>{@link #tvAttendanceButton} — 출석체크 버튼 TextView</li>
 *   <li>{@link #tvAttendanceTitle} — 출석체크 타이틀 TextView</li>
 * </ul>
 *
 * @see kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
 */
public final class ActivityAttendanceBinding implements ViewBinding {
  /** 레이아웃의 최상위 뷰 (ConstraintLayout) */
  private final ConstraintLayout rootView;

  /** 공통 상단 앱바 */
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  /** 데일리 포인트 이미지 */
  public final ImageView ivDailyPoint;

  /** 안내 문구 TextView */
  public final TextView tvDescription;

  /** 출석체크 버튼 TextView */
  public final TextView tvAttendanceButton;

  /** 출석체크 타이틀 TextView */
  public final TextView tvAttendanceTitle;

  /**
   * Parameters are positional and three of them are TextViews, so swapping two of them still
   * passes type checking. bind supplies them in the order button, title, description, which is not
   * the order the fields are declared in.
   */
  private ActivityAttendanceBinding(ConstraintLayout rootView,
      LayoutCommonSeoulhealthAppbarBinding clAppBar, ImageView ivDailyPoint,
      TextView tvAttendanceButton, TextView tvAttendanceTitle, TextView tvDescription) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.ivDailyPoint = ivDailyPoint;
    this.tvDescription = tvDescription;
    this.tvAttendanceButton = tvAttendanceButton;
    this.tvAttendanceTitle = tvAttendanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent only supplies layout params for the root.
    // Attaching, if wanted, happens below.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves id holding the first view not found. Checks run top to bottom and stop at the first
    // miss.
    missingId: {
    id = R.id.clAppBar;
    View clAppBarView = ViewBindings.findChildViewById(rootView, id);
    if (clAppBarView == null) {
      break missingId;
    }
    LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBarView);

    id = R.id.ivDailyPoint;
    ImageView ivDailyPoint = ViewBindings.findChildViewById(rootView, id);
    if (ivDailyPoint == null) {
      break missingId;
    }

    id = R.id.tvAttendanceButton;
    TextView tvAttendanceButton = ViewBindings.findChildViewById(rootView, id);
    if (tvAttendanceButton == null) {
      break missingId;
    }

    id = R.id.tvAttendanceTitle;
    TextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvAttendanceTitle == null) {
      break missingId;
    }

    id = R.id.tvDescription;
    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvDescription == null) {
      break missingId;
    }

    // Reached only after every lookup succeeds. The cast still throws ClassCastException if the
    // layout's root is not a ConstraintLayout.
    return new ActivityAttendanceBinding((ConstraintLayout) rootView, binding_clAppBar, ivDailyPoint, tvAttendanceButton,
            tvAttendanceTitle, tvDescription);
  }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
