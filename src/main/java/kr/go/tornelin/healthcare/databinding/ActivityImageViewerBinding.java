/*
 * Gives the image viewer screen typed access to its page indicator, infinite pager, zoomable photo
 * view, and two container and close-image groups. inflate builds the layout from the image viewer
 * resource and hands its root to bind. bind must find all seven children or it throws, so every
 * public field is non-null once an instance exists. The root is held as a LinearLayout and
 * returned by getRoot.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.common.widget.CircleAnimIndicator;
import kr.go.tornelin.healthcare.common.widget.InfiniteViewPager;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleAnimIndicator circleAnimIndicator;

  @NonNull
  public final ImageView closeImg;

  /**
   * PhotoView, from the PhotoView library, is an ImageView subclass that adds pinch and double-tap
   * zoom.
   */
  @NonNull
  public final PhotoView mainViewImg;

  @NonNull
  public final RelativeLayout oneItemRelative;

  @NonNull
  public final ImageView twoItemCloseImg;

  @NonNull
  public final RelativeLayout twoItemRelative;

  @NonNull
  public final InfiniteViewPager viewPager;

  private ActivityImageViewerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleAnimIndicator circleAnimIndicator, @NonNull ImageView closeImg,
      @NonNull PhotoView mainViewImg, @NonNull RelativeLayout oneItemRelative,
      @NonNull ImageView twoItemCloseImg, @NonNull RelativeLayout twoItemRelative,
      @NonNull InfiniteViewPager viewPager) {
    this.rootView = rootView;
    this.circleAnimIndicator = circleAnimIndicator;
    this.closeImg = closeImg;
    this.mainViewImg = mainViewImg;
    this.oneItemRelative = oneItemRelative;
    this.twoItemCloseImg = twoItemCloseImg;
    this.twoItemRelative = twoItemRelative;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, with attaching disabled; addView
   * attaches the root afterwards when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of the root
   * rather than the root itself. Lookups run in a fixed order, and id is reassigned before each
   * one, so the exception names only the earliest missing view. If circleAnimIndicator and
   * view_pager are both absent, only circleAnimIndicator is reported. If view_pager alone is
   * absent, the six earlier lookups succeed and the message ends with view_pager's resource name.
   */
  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleAnimIndicator;
      CircleAnimIndicator circleAnimIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleAnimIndicator == null) {
        break missingId;
      }

      // Snake_case layout ids such as close_img map to camelCase fields such as closeImg. The id
      // constant, not the field name, decides which view is found.
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.main_view_img;
      PhotoView mainViewImg = ViewBindings.findChildViewById(rootView, id);
      if (mainViewImg == null) {
        break missingId;
      }

      id = R.id.oneItemRelative;
      RelativeLayout oneItemRelative = ViewBindings.findChildViewById(rootView, id);
      if (oneItemRelative == null) {
        break missingId;
      }

      id = R.id.twoItemCloseImg;
      ImageView twoItemCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (twoItemCloseImg == null) {
        break missingId;
      }

      id = R.id.twoItemRelative;
      RelativeLayout twoItemRelative = ViewBindings.findChildViewById(rootView, id);
      if (twoItemRelative == null) {
        break missingId;
      }

      id = R.id.view_pager;
      InfiniteViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven views are found, and it throws
      // ClassCastException if the layout's root is a different type.
      return new ActivityImageViewerBinding((LinearLayout) rootView, circleAnimIndicator, closeImg,
          mainViewImg, oneItemRelative, twoItemCloseImg, twoItemRelative, viewPager);
    }
    // getResourceName turns the saved numeric id into its package-qualified resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
