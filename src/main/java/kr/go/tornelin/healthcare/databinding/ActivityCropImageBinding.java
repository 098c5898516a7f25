/*
 * Binds the image-crop layout into typed fields, including a CropImageView from the canhub cropper
 * library. inflate loads R.layout.activity_crop_image and passes the root to bind. bind looks the
 * four children up in order and throws on the first missing id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import kr.go.tornelin.healthcare.R;

/**
 * 이미지 크롭 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_crop_image 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #appBarView} — 상단 앱바</li>
 *   <li>{@link #cropImageView} — 이미지 크롭 뷰</li>
 *   <li>{@link #ivClose} — 닫기 버튼</li>
 *   <li>{@link #btSave} — 저장 버튼</li>
 * </ul>
 */
public final class ActivityCropImageBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 상단 앱바 View */
  @NonNull
  public final View appBarView;

  /** 저장 버튼 */
  @NonNull
  public final AppCompatButton btSave;

  /** 이미지 크롭 뷰 */
  @NonNull
  public final CropImageView cropImageView;

  /** 닫기 버튼 */
  @NonNull
  public final ImageView ivClose;

  private ActivityCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appBarView,
      @NonNull AppCompatButton btSave,
      @NonNull CropImageView cropImageView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.btSave = btSave;
    this.cropImageView = cropImageView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.appBarView;
    // Unlike the app bars on other screens, this one is kept as a plain View, not a nested
    // binding. Its children are not reachable through this class.
    View appBarView = ViewBindings.findChildViewById(rootView, id);
    if (appBarView == null) {
      break missingId;
    }

    id = R.id.btSave;
    // The result is cast to AppCompatButton on assignment. A view with this id but another class
    // fails with ClassCastException instead of reaching the missing-view throw.
    AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
    if (btSave == null) {
      break missingId;
    }

    id = R.id.cropImageView;
    // The cropper's own view type is required here, so the layout must declare a
    // com.canhub.cropper.CropImageView under this id.
    CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
    if (cropImageView == null) {
      break missingId;
    }

    id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    // Reached only when all four lookups succeed. The cast of the root is the last check made.
    return new ActivityCropImageBinding((ConstraintLayout) rootView, appBarView, btSave, cropImageView, ivClose);
  }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
