/*
 * Binds the activity_health_counseling_detail layout's twenty-two required children to public
 * final fields: twelve TextViews, two RecyclerViews, three ConstraintLayout containers, a Group,
 * three plain Views and an included app bar. The inflate overloads only build the view tree and
 * delegate to bind, so bind is the one place where absent views are detected. bind looks up every
 * child by id in a fixed order and returns a binding only when all exist. The app bar include
 * becomes its own LayoutCommonSeoulhealthAppbarBinding.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityHealthCounselingDetailBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot. It is typed as ConstraintLayout because
   * bind casts the layout root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdminImg;

  @NonNull
  public final ConstraintLayout clAnswer;

  /**
   * Holds a binding object, not a raw view. bind wraps the included app bar view with
   * LayoutCommonSeoulhealthAppbarBinding.bind, so the app bar's children are reached through this
   * field.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  @NonNull
  public final ConstraintLayout clMyImg;

  /**
   * A ConstraintLayout Group, which in that library carries its visibility over to the views it
   * references.
   */
  @NonNull
  public final Group gAnswerCompleted;

  @NonNull
  public final RecyclerView rvAdminImg;

  @NonNull
  public final RecyclerView rvMyImg;

  @NonNull
  public final TextView tvAdminImgTitle;

  @NonNull
  public final TextView tvAnswerCompleted;

  @NonNull
  public final TextView tvAnswerContent;

  @NonNull
  public final TextView tvAnswerDate;

  @NonNull
  public final TextView tvAnswerWaiting;

  @NonNull
  public final TextView tvAnswerer;

  @NonNull
  public final TextView tvConsultCategory;

  @NonNull
  public final TextView tvConsultContent;

  @NonNull
  public final TextView tvConsultDate;

  @NonNull
  public final TextView tvConsultDot;

  @NonNull
  public final TextView tvConsultTitle;

  @NonNull
  public final TextView tvMyImgTitle;

  /**
   * Bound as plain View, like the two dividers below, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View vAdminImgDivider;

  @NonNull
  public final View vAnswerDivider;

  @NonNull
  public final View vConsultTitleDivider;

  private ActivityHealthCounselingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdminImg, @NonNull ConstraintLayout clAnswer,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar, @NonNull ConstraintLayout clMyImg,
      @NonNull Group gAnswerCompleted, @NonNull RecyclerView rvAdminImg,
      @NonNull RecyclerView rvMyImg, @NonNull TextView tvAdminImgTitle,
      @NonNull TextView tvAnswerCompleted, @NonNull TextView tvAnswerContent,
      @NonNull TextView tvAnswerDate, @NonNull TextView tvAnswerWaiting,
      @NonNull TextView tvAnswerer, @NonNull TextView tvConsultCategory,
      @NonNull TextView tvConsultContent, @NonNull TextView tvConsultDate,
      @NonNull TextView tvConsultDot, @NonNull TextView tvConsultTitle,
      @NonNull TextView tvMyImgTitle, @NonNull View vAdminImgDivider, @NonNull View vAnswerDivider,
      @NonNull View vConsultTitleDivider) {
    this.rootView = rootView;
    this.clAdminImg = clAdminImg;
    this.clAnswer = clAnswer;
    this.clAppBar = clAppBar;
    this.clMyImg = clMyImg;
    this.gAnswerCompleted = gAnswerCompleted;
    this.rvAdminImg = rvAdminImg;
    this.rvMyImg = rvMyImg;
    this.tvAdminImgTitle = tvAdminImgTitle;
    this.tvAnswerCompleted = tvAnswerCompleted;
    this.tvAnswerContent = tvAnswerContent;
    this.tvAnswerDate = tvAnswerDate;
    this.tvAnswerWaiting = tvAnswerWaiting;
    this.tvAnswerer = tvAnswerer;
    this.tvConsultCategory = tvConsultCategory;
    this.tvConsultContent = tvConsultContent;
    this.tvConsultDate = tvConsultDate;
    this.tvConsultDot = tvConsultDot;
    this.tvConsultTitle = tvConsultTitle;
    this.tvMyImgTitle = tvMyImgTitle;
    this.vAdminImgDivider = vAdminImgDivider;
    this.vAnswerDivider = vAnswerDivider;
    this.vConsultTitleDivider = vConsultTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCounselingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to derive layout params from; the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCounselingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params and attaching is
    // done explicitly below. That path needs a non-null parent when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_health_counseling_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCounselingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was not
    // found. Only a full pass through all twenty-two checks reaches the return.
    missingId: {
      id = R.id.clAdminImg;
      ConstraintLayout clAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (clAdminImg == null) {
        break missingId;
      }

      id = R.id.clAnswer;
      ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout. It is bound to its
      // own binding class only after the null check, so an absent include is reported here under
      // clAppBar.
      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.clMyImg;
      ConstraintLayout clMyImg = ViewBindings.findChildViewById(rootView, id);
      if (clMyImg == null) {
        break missingId;
      }

      // Order matters for the error message: the first absent id in this sequence is the one
      // reported. For example, with clAdminImg, clAnswer, clAppBar and clMyImg found but no
      // gAnswerCompleted, id stays R.id.gAnswerCompleted and the message names it.
      id = R.id.gAnswerCompleted;
      Group gAnswerCompleted = ViewBindings.findChildViewById(rootView, id);
      if (gAnswerCompleted == null) {
        break missingId;
      }

      id = R.id.rvAdminImg;
      RecyclerView rvAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (rvAdminImg == null) {
        break missingId;
      }

      id = R.id.rvMyImg;
      RecyclerView rvMyImg = ViewBindings.findChildViewById(rootView, id);
      if (rvMyImg == null) {
        break missingId;
      }

      id = R.id.tvAdminImgTitle;
      TextView tvAdminImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminImgTitle == null) {
        break missingId;
      }

      id = R.id.tvAnswerCompleted;
      TextView tvAnswerCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCompleted == null) {
        break missingId;
      }

      id = R.id.tvAnswerContent;
      TextView tvAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tvAnswerDate;
      TextView tvAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDate == null) {
        break missingId;
      }

      id = R.id.tvAnswerWaiting;
      TextView tvAnswerWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerWaiting == null) {
        break missingId;
      }

      id = R.id.tvAnswerer;
      TextView tvAnswerer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerer == null) {
        break missingId;
      }

      id = R.id.tvConsultCategory;
      TextView tvConsultCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultCategory == null) {
        break missingId;
      }

      id = R.id.tvConsultContent;
      TextView tvConsultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultContent == null) {
        break missingId;
      }

      id = R.id.tvConsultDate;
      TextView tvConsultDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultDate == null) {
        break missingId;
      }

      id = R.id.tvConsultDot;
      TextView tvConsultDot = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultDot == null) {
        break missingId;
      }

      id = R.id.tvConsultTitle;
      TextView tvConsultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTitle == null) {
        break missingId;
      }

      id = R.id.tvMyImgTitle;
      TextView tvMyImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyImgTitle == null) {
        break missingId;
      }

      id = R.id.vAdminImgDivider;
      View vAdminImgDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAdminImgDivider == null) {
        break missingId;
      }

      id = R.id.vAnswerDivider;
      View vAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAnswerDivider == null) {
        break missingId;
      }

      id = R.id.vConsultTitleDivider;
      View vConsultTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vConsultTitleDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
      // arguments follow the constructor's parameter order, which matches the field list.
      return new ActivityHealthCounselingDetailBinding((ConstraintLayout) rootView, clAdminImg,
          clAnswer, binding_clAppBar, clMyImg, gAnswerCompleted, rvAdminImg, rvMyImg,
          tvAdminImgTitle, tvAnswerCompleted, tvAnswerContent, tvAnswerDate, tvAnswerWaiting,
          tvAnswerer, tvConsultCategory, tvConsultContent, tvConsultDate, tvConsultDot,
          tvConsultTitle, tvMyImgTitle, vAdminImgDivider, vAnswerDivider, vConsultTitleDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
