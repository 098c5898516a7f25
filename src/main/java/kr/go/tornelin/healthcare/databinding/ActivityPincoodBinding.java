/*
 * Holds direct, typed references to the views of the activity_pincood layout, so callers need no
 * repeated id lookups. A binding comes from inflate, which inflates the layout and hands its root
 * to bind, or from calling bind on an existing root. bind looks up every required child in a fixed
 * order and passes them all to the private constructor, so every public field of a returned
 * binding is non-null. The views are ten digit-named cells, a cancle cell, a nonBtn cell, an
 * EditText, two sets of four indexed indicator images, a text view, a header frame and a toolbar.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances do not change after construction: every field is final and is set once by the
 * constructor, and only bind calls the constructor.
 */
public final class ActivityPincoodBinding implements ViewBinding {
  /**
   * The layout's root itself, returned by getRoot; the public rootView field below refers to this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout cancle;

  @NonNull
  public final LinearLayout eight;

  @NonNull
  public final LinearLayout five;

  @NonNull
  public final LinearLayout four;

  @NonNull
  public final EditText hiddenPass;

  /**
   * imageCheck0 to imageCheck3 and imageCheckSuccess0 to imageCheckSuccess3 form two parallel sets
   * indexed 0 to 3, and each index is looked up on its own, so removing any one from the layout
   * makes bind fail.
   */
  @NonNull
  public final ImageView imageCheck0;

  @NonNull
  public final ImageView imageCheck1;

  @NonNull
  public final ImageView imageCheck2;

  @NonNull
  public final ImageView imageCheck3;

  @NonNull
  public final ImageView imageCheckSuccess0;

  @NonNull
  public final ImageView imageCheckSuccess1;

  @NonNull
  public final ImageView imageCheckSuccess2;

  @NonNull
  public final ImageView imageCheckSuccess3;

  @NonNull
  public final LinearLayout mainHeaderFrame;

  @NonNull
  public final LinearLayout nine;

  @NonNull
  public final LinearLayout nonBtn;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final TextView passTxt;

  /**
   * Not looked up by id: bind fills it with the root view cast to LinearLayout, so it is the same
   * instance as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout seven;

  @NonNull
  public final LinearLayout six;

  @NonNull
  public final LinearLayout three;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout two;

  @NonNull
  public final LinearLayout zero;

  /**
   * Private, so the only way to build an instance is through bind, after each argument has been
   * checked non-null.
   */
  private ActivityPincoodBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout cancle,
      @NonNull LinearLayout eight, @NonNull LinearLayout five, @NonNull LinearLayout four,
      @NonNull EditText hiddenPass, @NonNull ImageView imageCheck0, @NonNull ImageView imageCheck1,
      @NonNull ImageView imageCheck2, @NonNull ImageView imageCheck3,
      @NonNull ImageView imageCheckSuccess0, @NonNull ImageView imageCheckSuccess1,
      @NonNull ImageView imageCheckSuccess2, @NonNull ImageView imageCheckSuccess3,
      @NonNull LinearLayout mainHeaderFrame, @NonNull LinearLayout nine,
      @NonNull LinearLayout nonBtn, @NonNull LinearLayout one, @NonNull TextView passTxt,
      @NonNull LinearLayout rootView, @NonNull LinearLayout seven, @NonNull LinearLayout six,
      @NonNull LinearLayout three, @NonNull Toolbar toolbar, @NonNull LinearLayout two,
      @NonNull LinearLayout zero) {
    this.rootView_ = rootView_;
    this.cancle = cancle;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.hiddenPass = hiddenPass;
    this.imageCheck0 = imageCheck0;
    this.imageCheck1 = imageCheck1;
    this.imageCheck2 = imageCheck2;
    this.imageCheck3 = imageCheck3;
    this.imageCheckSuccess0 = imageCheckSuccess0;
    this.imageCheckSuccess1 = imageCheckSuccess1;
    this.imageCheckSuccess2 = imageCheckSuccess2;
    this.imageCheckSuccess3 = imageCheckSuccess3;
    this.mainHeaderFrame = mainHeaderFrame;
    this.nine = nine;
    this.nonBtn = nonBtn;
    this.one = one;
    this.passTxt = passTxt;
    this.rootView = rootView;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.toolbar = toolbar;
    this.two = two;
    this.zero = zero;
  }

  /**
   * Returns the outermost view of the layout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPincoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityPincoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from
    // parent. Attaching is left to the addView below, so the returned view is the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_pincood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view, so when several are missing only the first in this order is
   * reported. rootView must be a LinearLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityPincoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so the code after it runs only when a lookup breaks out.
    missingId: {
      id = R.id.cancle;
      LinearLayout cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.eight;
      LinearLayout eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      LinearLayout five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      LinearLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.hidden_pass;
      EditText hiddenPass = ViewBindings.findChildViewById(rootView, id);
      if (hiddenPass == null) {
        break missingId;
      }

      id = R.id.image_check0;
      ImageView imageCheck0 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck0 == null) {
        break missingId;
      }

      id = R.id.image_check1;
      ImageView imageCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck1 == null) {
        break missingId;
      }

      id = R.id.image_check2;
      ImageView imageCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck2 == null) {
        break missingId;
      }

      id = R.id.image_check3;
      ImageView imageCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck3 == null) {
        break missingId;
      }

      id = R.id.image_check_success0;
      ImageView imageCheckSuccess0 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckSuccess0 == null) {
        break missingId;
      }

      id = R.id.image_check_success1;
      ImageView imageCheckSuccess1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckSuccess1 == null) {
        break missingId;
      }

      id = R.id.image_check_success2;
      ImageView imageCheckSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckSuccess2 == null) {
        break missingId;
      }

      id = R.id.image_check_success3;
      ImageView imageCheckSuccess3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckSuccess3 == null) {
        break missingId;
      }

      id = R.id.main_header_frame;
      LinearLayout mainHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderFrame == null) {
        break missingId;
      }

      id = R.id.nine;
      LinearLayout nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.non_btn;
      LinearLayout nonBtn = ViewBindings.findChildViewById(rootView, id);
      if (nonBtn == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.pass_txt;
      TextView passTxt = ViewBindings.findChildViewById(rootView, id);
      if (passTxt == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up. A root that is not a LinearLayout
      // therefore fails with ClassCastException before the lookups for seven onward run, not with
      // the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.seven;
      LinearLayout seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      LinearLayout six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      LinearLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      LinearLayout zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object; they fill the private root and the
      // public rootView field.
      return new ActivityPincoodBinding((LinearLayout) rootView, cancle, eight, five, four,
          hiddenPass, imageCheck0, imageCheck1, imageCheck2, imageCheck3, imageCheckSuccess0,
          imageCheckSuccess1, imageCheckSuccess2, imageCheckSuccess3, mainHeaderFrame, nine, nonBtn,
          one, passTxt, rootView_, seven, six, three, toolbar, two, zero);
    }
    // id still holds the value set just before the failed lookup. For example, if hidden_pass is
    // absent, cancle, eight, five and four were found first, the break happens with id =
    // R.id.hidden_pass, and that entry's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned, and the views found before the missing one are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
