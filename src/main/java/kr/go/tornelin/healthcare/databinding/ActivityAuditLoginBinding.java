/*
 * Turns the audit login layout into a holder of typed references to its app bar, input fields,
 * logo, login button and error text. inflate builds the tree from R.layout.activity_audit_login
 * and always ends in bind. bind resolves each child by id, wraps the app bar in a nested binding,
 * and throws on the first id it cannot find.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * 감사(Audit) 로그인 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_audit_login 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #appbar} — 공통 상단 앱바</li>
 *   <li>{@link #ivLogo} — 로고 이미지</li>
 *   <li>{@link #etId} — 아이디 입력 EditText</li>
 *   <li>{@link #etPassword} — 비밀번호 입력 EditText</li>
 *   <li>{@link #tvLogin} — 로그인 버튼</li>
 *   <li>{@link #tvErrorMessage} — 오류 메시지 TextView</li>
 * </ul>
 */
public final class ActivityAuditLoginBinding implements ViewBinding {
  /** 레이아웃의 최상위 뷰 (ConstraintLayout) */
  @NonNull
  private final ConstraintLayout rootView;

  /** 아이디 입력 EditText */
  @NonNull
  public final EditText etId;

  /** 비밀번호 입력 EditText */
  @NonNull
  public final EditText etPassword;

  /** 로고 이미지 */
  @NonNull
  public final ImageView ivLogo;

  /** 공통 상단 앱바 */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /** 로그인 버튼 TextView */
  @NonNull
  public final TextView tvLogin;

  /** 오류 메시지 TextView */
  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Arguments follow the order bind collects them in, not the field order. tvErrorMessage comes
   * before tvLogin, and both are TextViews, so exchanging them would wire the wrong views without
   * any error.
   */
  private ActivityAuditLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull EditText etId,
      @NonNull EditText etPassword,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvErrorMessage,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etId = etId;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.appbar = appbar;
    this.tvLogin = tvLogin;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and its own layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audit_login, parent, false);
    // The view is added by hand because inflating with attach true would return the parent instead
    // of the inflated root. bind needs the inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.appbar;
    View appbarView = ViewBindings.findChildViewById(rootView, id);
    if (appbarView == null) {
      break missingId;
    }
    // The app bar is resolved in two steps: its container by id here, then its contents through
    // the nested bind. The missingId check covers only the container.
    LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbarView);

    id = R.id.etId;
    EditText etId = ViewBindings.findChildViewById(rootView, id);
    if (etId == null) {
      break missingId;
    }

    id = R.id.etPassword;
    EditText etPassword = ViewBindings.findChildViewById(rootView, id);
    if (etPassword == null) {
      break missingId;
    }

    id = R.id.ivLogo;
    ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
    if (ivLogo == null) {
      break missingId;
    }

    id = R.id.tvErrorMessage;
    TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvErrorMessage == null) {
      break missingId;
    }

    id = R.id.tvLogin;
    TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
    if (tvLogin == null) {
      break missingId;
    }

    return new ActivityAuditLoginBinding((ConstraintLayout) rootView, binding_appbar, etId, etPassword, ivLogo, tvErrorMessage,
            tvLogin);
  }
    // Reached only through break missingId. id then holds the resource id of the missing view, and
    // getResourceName expands it to its full package:type/name form. For example, a missing
    // etPassword is reported under that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
