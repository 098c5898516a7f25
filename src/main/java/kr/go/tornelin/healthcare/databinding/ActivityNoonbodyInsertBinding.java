/*
 * Holds the views of the activity_noonbody_insert layout in typed, non-null fields, so callers do
 * not need repeated findViewById calls. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind, or by calling bind on a view tree already
 * inflated from that layout. bind looks up nine child views by ID in a fixed order. It stops at
 * the first one it cannot find and throws an exception that names that ID. All fields are final,
 * so the binding keeps the views that existed when bind ran.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.common.widget.CircleAnimIndicator;
import kr.go.tornelin.healthcare.common.widget.InfiniteViewPager;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot without
 * knowing the concrete type.
 */
public final class ActivityNoonbodyInsertBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root to LinearLayout only after all nine lookups
   * succeed, so a layout with a different root type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleAnimIndicator circleAnimIndicator;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText noonbodyEdit;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewLinear;

  @NonNull
  public final InfiniteViewPager viewPager;

  @NonNull
  public final RelativeLayout viewRelative;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ActivityNoonbodyInsertBinding(@NonNull LinearLayout rootView,
      @NonNull CircleAnimIndicator circleAnimIndicator, @NonNull TextView dateText,
      @NonNull EditText noonbodyEdit, @NonNull Button saveBtn, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout viewLinear, @NonNull InfiniteViewPager viewPager,
      @NonNull RelativeLayout viewRelative) {
    this.rootView = rootView;
    this.circleAnimIndicator = circleAnimIndicator;
    this.dateText = dateText;
    this.noonbodyEdit = noonbodyEdit;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewLinear = viewLinear;
    this.viewPager = viewPager;
    this.viewRelative = viewRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoonbodyInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout params from a parent and
    // the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoonbodyInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false stops the
    // inflater from attaching it. Attachment is done by hand below, so bind receives the layout
    // root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_noonbody_insert, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoonbodyInsertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so after a break the code after this block
    // knows which view was not found.
    missingId: {
      id = R.id.circleAnimIndicator;
      CircleAnimIndicator circleAnimIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleAnimIndicator == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.noonbody_edit;
      EditText noonbodyEdit = ViewBindings.findChildViewById(rootView, id);
      if (noonbodyEdit == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_linear;
      LinearLayout viewLinear = ViewBindings.findChildViewById(rootView, id);
      if (viewLinear == null) {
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

      // Reached only when every lookup above returned non-null, so each field of the new binding
      // is set.
      return new ActivityNoonbodyInsertBinding((LinearLayout) rootView, circleAnimIndicator,
          dateText, noonbodyEdit, saveBtn, scrollView, toolbar, viewLinear, viewPager,
          viewRelative);
    }
    // For example, if noonbody_edit is absent, the first three lookups succeed and the break
    // leaves id equal to R.id.noonbody_edit. The message then ends with the full resource name
    // that getResources().getResourceName returns for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
