/*
 * Holds the views of the activity_noonbody_view layout in typed, non-null fields, filled once by
 * bind. The root comes from either inflate overload or is passed in directly. bind checks eight
 * child IDs in a fixed order and throws at the first one it cannot find, naming it by its resource
 * name. The public rootView field and the private rootView_ returned by getRoot are both the
 * layout root cast to LinearLayout, so they refer to the same object.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.common.widget.CircleAnimIndicator;
import kr.go.tornelin.healthcare.common.widget.InfiniteViewPager;

public final class ActivityNoonbodyViewBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field. getRoot
   * returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CircleAnimIndicator circleAnimIndicator;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout noonbodyLinear;

  @NonNull
  public final Button okBtn;

  /**
   * Same object as rootView_. It is taken from the root itself, not looked up by ID, so no lookup
   * can fail for it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final InfiniteViewPager viewPager;

  @NonNull
  public final RelativeLayout viewRelative;

  /**
   * Private, so instances come only from bind. The first and seventh arguments receive the same
   * root view.
   */
  private ActivityNoonbodyViewBinding(@NonNull LinearLayout rootView_,
      @NonNull CircleAnimIndicator circleAnimIndicator, @NonNull TextView commentText,
      @NonNull TextView dateText, @NonNull LinearLayout noonbodyLinear, @NonNull Button okBtn,
      @NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull InfiniteViewPager viewPager, @NonNull RelativeLayout viewRelative) {
    this.rootView_ = rootView_;
    this.circleAnimIndicator = circleAnimIndicator;
    this.commentText = commentText;
    this.dateText = dateText;
    this.noonbodyLinear = noonbodyLinear;
    this.okBtn = okBtn;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewRelative = viewRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityNoonbodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add the returned root to a
    // container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoonbodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. false stops the inflater from attaching the
    // root, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_noonbody_view, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoonbodyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.circleAnimIndicator;
      CircleAnimIndicator circleAnimIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleAnimIndicator == null) {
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

      id = R.id.noonbody_linear;
      LinearLayout noonbodyLinear = ViewBindings.findChildViewById(rootView, id);
      if (noonbodyLinear == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Because the cast sits between lookups, a root that is not a LinearLayout throws
      // ClassCastException before toolbar, view_pager and view_relative are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      InfiniteViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_relative;
      RelativeLayout viewRelative = ViewBindings.findChildViewById(rootView, id);
      if (viewRelative == null) {
        break missingId;
      }

      // Both the first argument and rootView_ are the same root object, so getRoot() and the
      // rootView field agree.
      return new ActivityNoonbodyViewBinding((LinearLayout) rootView, circleAnimIndicator,
          commentText, dateText, noonbodyLinear, okBtn, rootView_, toolbar, viewPager,
          viewRelative);
    }
    // For example, if ok_btn is absent, the four earlier lookups succeed, id is left as
    // R.id.ok_btn, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
