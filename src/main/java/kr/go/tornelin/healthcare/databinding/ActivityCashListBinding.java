/*
 * Gives typed access to the cash-list layout, which holds a nested app-bar binding and a
 * RecyclerView for the list. inflate creates the views from R.layout.activity_cash_list and passes
 * the root to bind. bind finds the two children in order and throws if either is absent.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * 캐시 목록(Cash List) 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_cash_list 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #clAppBar} — 공통 상단 앱바</li>
 *   <li>{@link #rvCashList} — 캐시 목록 RecyclerView</li>
 * </ul>
 */
public final class ActivityCashListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 공통 상단 앱바 */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  /** 캐시 목록 RecyclerView */
  @NonNull
  public final RecyclerView rvCashList;

  private ActivityCashListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull RecyclerView rvCashList) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.rvCashList = rvCashList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.clAppBar;
    View clAppBarView = ViewBindings.findChildViewById(rootView, id);
    if (clAppBarView == null) {
      break missingId;
    }
    // The app bar is stored as a nested binding built from the found container. Callers reach its
    // children through clAppBar rather than by searching this root.
    LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBarView);

    id = R.id.rvCashList;
    // The lookup is generic and its result is cast to RecyclerView on assignment. A view with this
    // id but another type therefore fails here with ClassCastException, not with the missing-view
    // message.
    RecyclerView rvCashList = ViewBindings.findChildViewById(rootView, id);
    if (rvCashList == null) {
      break missingId;
    }

    return new ActivityCashListBinding((ConstraintLayout) rootView, binding_clAppBar, rvCashList);
  }
    // The message names the app bar id if the first check failed, otherwise the list id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
