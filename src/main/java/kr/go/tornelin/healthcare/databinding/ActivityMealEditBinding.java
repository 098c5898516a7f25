/*
 * Gives the meal edit screen typed access to its toolbar, date and type labels, meal text box,
 * scroll view, image area with main and plus images, and save button. inflate builds the meal edit
 * layout and hands the root to bind. bind finds eleven children in a fixed order and throws at the
 * first missing one. The root LinearLayout is stored twice: privately as rootLayout, which getRoot
 * returns, and publicly as rootView.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityMealEditBinding implements ViewBinding {
  /**
   * rootLayout backs getRoot. After bind, it and the public rootView field refer to the same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout imgCommentLinear;

  @NonNull
  public final ImageView imgPlusImg;

  @NonNull
  public final RelativeLayout imgRelative;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final EditText mealEdit;

  /**
   * rootView is not a separate child view. bind fills it with the cast root, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar. If the view under
   * R.id.toolbar were another class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout viewLinear;

  private ActivityMealEditBinding(@NonNull LinearLayout rootLayout, @NonNull TextView dateText,
      @NonNull LinearLayout imgCommentLinear, @NonNull ImageView imgPlusImg,
      @NonNull RelativeLayout imgRelative, @NonNull ImageView mainImg, @NonNull EditText mealEdit,
      @NonNull LinearLayout rootView, @NonNull Button saveBtn, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView typeText, @NonNull LinearLayout viewLinear) {
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.imgCommentLinear = imgCommentLinear;
    this.imgPlusImg = imgPlusImg;
    this.imgRelative = imgRelative;
    this.mainImg = mainImg;
    this.mealEdit = mealEdit;
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.typeText = typeText;
    this.viewLinear = viewLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMealEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; addView attaches the root when attachToParent is true,
   * and that path needs a non-null parent.
   */
  @NonNull
  public static ActivityMealEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meal_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from date_text to view_linear, and id is set before each one, so
   * the exception names the first absent view. For example, if only save_btn is missing, the six
   * earlier lookups succeed, id becomes R.id.save_btn, and the message ends with its resource
   * name.
   */
  @NonNull
  public static ActivityMealEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.img_comment_linear;
      LinearLayout imgCommentLinear = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentLinear == null) {
        break missingId;
      }

      id = R.id.img_plus_img;
      ImageView imgPlusImg = ViewBindings.findChildViewById(rootView, id);
      if (imgPlusImg == null) {
        break missingId;
      }

      id = R.id.img_relative;
      RelativeLayout imgRelative = ViewBindings.findChildViewById(rootView, id);
      if (imgRelative == null) {
        break missingId;
      }

      id = R.id.main_img;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.meal_edit;
      EditText mealEdit = ViewBindings.findChildViewById(rootView, id);
      if (mealEdit == null) {
        break missingId;
      }

      // The parameter is named rootView, so the cast root goes into rootViewLayout. The cast
      // happens after the first six lookups, so a root that is not a LinearLayout is reported as a
      // missing id if one of those six views is absent, and as a ClassCastException otherwise.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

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

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.view_linear;
      LinearLayout viewLinear = ViewBindings.findChildViewById(rootView, id);
      if (viewLinear == null) {
        break missingId;
      }

      // The first argument casts the root again. Both casts give the same object, which becomes
      // rootLayout here and the public rootView through rootViewLayout.
      return new ActivityMealEditBinding((LinearLayout) rootView, dateText, imgCommentLinear,
          imgPlusImg, imgRelative, mainImg, mealEdit, rootViewLayout, saveBtn, scrollView, toolbar,
          typeText, viewLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
