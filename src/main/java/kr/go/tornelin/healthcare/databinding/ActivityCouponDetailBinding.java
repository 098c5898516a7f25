/*
 * Collects the coupon-detail views, a toolbar, a coupon image, several texts and a bacord image,
 * into one holder. inflate loads R.layout.activity_coupon_detail and hands the root to bind, which
 * checks each child id in turn and throws on the first absent one. The LinearLayout root is kept
 * twice: as the private rootLayout that getRoot returns and as the public rootView field. bind
 * passes the same object for both.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * 쿠폰 상세 화면 전용 ViewBinding 클래스.
 *
 * <p>자동 생성 파일로, R.layout.activity_coupon_detail 레이아웃의 각 View 를
 * 타입 안전하게 참조한다.</p>
 *
 * <ul>
 *   <li>{@link #toolbar} — 상단 Toolbar</li>
 *   <li>{@link #itemImage} — 쿠폰 이미지</li>
 *   <li>{@link #nameText} — 쿠폰 이름</li>
 *   <li>{@link #commentText} — 쿠폰 설명</li>
 *   <li>{@link #dateText} — 날짜 텍스트</li>
 *   <li>{@link #storeText} — 매장 텍스트</li>
 *   <li>{@link #clipText} — clip 텍스트</li>
 *   <li>{@link #bacordImg} — 바코드 이미지</li>
 *   <li>{@link #bacordText} — 바코드 텍스트</li>
 * </ul>
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /** 바코드 이미지 */
  @NonNull
  public final ImageView bacordImg;

  /** 바코드 텍스트 */
  @NonNull
  public final TextView bacordText;

  /** clip 텍스트 */
  @NonNull
  public final TextView clipText;

  /** 쿠폰 설명 텍스트 */
  @NonNull
  public final TextView commentText;

  /** 날짜 텍스트 */
  @NonNull
  public final TextView dateText;

  /** 쿠폰 이미지 */
  @NonNull
  public final ImageView itemImage;

  /** 쿠폰 이름 텍스트 */
  @NonNull
  public final TextView nameText;

  /** 루트 레이아웃 (LinearLayout) */
  @NonNull
  public final LinearLayout rootView;

  /** 매장 텍스트 */
  @NonNull
  public final TextView storeText;

  /** 상단 툴바 */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A long positional list where neighbouring parameters often share a type, so a reordering would
   * go unnoticed. rootLayout comes first and rootView ninth, and bind supplies the same instance
   * to both.
   */
  private ActivityCouponDetailBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView bacordImg,
      @NonNull TextView bacordText, @NonNull TextView clipText, @NonNull TextView commentText,
      @NonNull TextView dateText, @NonNull ImageView itemImage, @NonNull TextView nameText,
      @NonNull LinearLayout rootView, @NonNull TextView storeText, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.bacordImg = bacordImg;
    this.bacordText = bacordText;
    this.clipText = clipText;
    this.commentText = commentText;
    this.dateText = dateText;
    this.itemImage = itemImage;
    this.nameText = nameText;
    this.rootView = rootView;
    this.storeText = storeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Resource ids in this layout use underscores; for example, R.id.bacord_img feeds the
    // bacordImg field. Searching the layout for a field name will not find its id.
    id = R.id.bacord_img;
    ImageView bacordImg = ViewBindings.findChildViewById(rootView, id);
    if (bacordImg == null) {
      break missingId;
    }

    id = R.id.bacord_text;
    TextView bacordText = ViewBindings.findChildViewById(rootView, id);
    if (bacordText == null) {
      break missingId;
    }

    id = R.id.clip_text;
    TextView clipText = ViewBindings.findChildViewById(rootView, id);
    if (clipText == null) {
      break missingId;
    }

    id = R.id.comment_text;
    TextView commentText = ViewBindings.findChildViewById(rootView, id);
    if (commentText == null) {
      break missingId;
    }

    id = R.id.date_text;
    TextView dateText = ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      break missingId;
    }

    id = R.id.item_image;
    ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage == null) {
      break missingId;
    }

    id = R.id.name_text;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      break missingId;
    }

    // 루트 자체가 rootView 필드로도 노출된다
    LinearLayout rootLayout = (LinearLayout) rootView;

    // The root cast just above runs between lookups. A root that is not a LinearLayout throws
    // ClassCastException before store_text and toolbar are checked, even if those are also
    // missing.
    id = R.id.store_text;
    TextView storeText = ViewBindings.findChildViewById(rootView, id);
    if (storeText == null) {
      break missingId;
    }

    id = R.id.toolbar;
    // The result is cast to the AppCompat Toolbar. A framework Toolbar with this id would fail
    // that cast rather than come back null.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // No id lookup backs the rootView field; it is the root itself, passed in both the first and
    // ninth positions.
    return new ActivityCouponDetailBinding(rootLayout, bacordImg, bacordText, clipText, commentText, dateText, itemImage, nameText,
        rootLayout, storeText, toolbar);
  }
    // id holds the last id tried, so the message names the first child missing in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
