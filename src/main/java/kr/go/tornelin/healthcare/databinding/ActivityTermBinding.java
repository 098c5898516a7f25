/*
 * Binds the activity_term layout to typed fields, so callers reach its checkboxes, image views,
 * text views, scroll view and toolbar without repeated ID lookups. Either inflate overload builds
 * the tree from R.layout.activity_term and hands its root to bind. bind looks up each required
 * child by ID in a fixed order and calls the private constructor only after every lookup has
 * succeeded. An absent view aborts binding with a NullPointerException naming its resource, so a
 * returned instance never holds a null field. The root must be a ConstraintLayout, because bind
 * casts it for both the private root and clRoot.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/** Provides access to every view in the given layout resource file */
public final class ActivityTermBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object stored in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgeLimit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbMarketing;

  @NonNull
  public final CheckBox cbUse;

  @NonNull
  public final CheckBox cbUserInfo;

  /**
   * Not found by a child lookup: bind stores the cast root here, so clRoot and getRoot() return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as LinearLayout even though its name starts with cl; the view carrying R.id.clTerm must
   * be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clTerm;

  @NonNull
  public final ImageView ivMarketingArrow;

  @NonNull
  public final ImageView ivUseArrow;

  @NonNull
  public final ImageView ivUserInfoArrow;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final ScrollView svTerm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgeLimitTitle;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final TextView tvMarketingTip;

  @NonNull
  public final TextView tvMarketingTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUseTitle;

  @NonNull
  public final TextView tvUserInfoTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view; it
   * stores the references and does no checks of its own.
   */
  private ActivityTermBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgeLimit,
      @NonNull CheckBox cbAll, @NonNull CheckBox cbMarketing, @NonNull CheckBox cbUse,
      @NonNull CheckBox cbUserInfo, @NonNull ConstraintLayout clRoot, @NonNull LinearLayout clTerm,
      @NonNull ImageView ivMarketingArrow, @NonNull ImageView ivUseArrow,
      @NonNull ImageView ivUserInfoArrow, @NonNull ImageView ivWelcome,
      @NonNull LinearLayout llAll, @NonNull ScrollView svTerm, @NonNull Toolbar toolbar,
      @NonNull TextView tvAgeLimitTitle, @NonNull TextView tvAllTitle,
      @NonNull TextView tvMarketingTip, @NonNull TextView tvMarketingTitle, @NonNull TextView tvOk,
      @NonNull TextView tvUseTitle, @NonNull TextView tvUserInfoTitle) {
    this.rootView = rootView;
    this.cbAgeLimit = cbAgeLimit;
    this.cbAll = cbAll;
    this.cbMarketing = cbMarketing;
    this.cbUse = cbUse;
    this.cbUserInfo = cbUserInfo;
    this.clRoot = clRoot;
    this.clTerm = clTerm;
    this.ivMarketingArrow = ivMarketingArrow;
    this.ivUseArrow = ivUseArrow;
    this.ivUserInfoArrow = ivUserInfoArrow;
    this.ivWelcome = ivWelcome;
    this.llAll = llAll;
    this.svTerm = svTerm;
    this.toolbar = toolbar;
    this.tvAgeLimitTitle = tvAgeLimitTitle;
    this.tvAllTitle = tvAllTitle;
    this.tvMarketingTip = tvMarketingTip;
    this.tvMarketingTitle = tvMarketingTitle;
    this.tvOk = tvOk;
    this.tvUseTitle = tvUseTitle;
    this.tvUserInfoTitle = tvUserInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater generates no LayoutParams for the root, and the tree stays
   * detached until the caller adds it somewhere, such as with setContentView.
   */
  @NonNull
  public static ActivityTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; a non-null parent is still used to build matching LayoutParams, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_term, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path below; lookups run in this fixed order, so only the first absent ID in it
    // is reported.
    missingId: {
      id = R.id.cbAgeLimit;
      CheckBox cbAgeLimit = ViewBindings.findChildViewById(rootView, id);
      if (cbAgeLimit == null) {
        break missingId;
      }

      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cbMarketing;
      CheckBox cbMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketing == null) {
        break missingId;
      }

      id = R.id.cbUse;
      CheckBox cbUse = ViewBindings.findChildViewById(rootView, id);
      if (cbUse == null) {
        break missingId;
      }

      id = R.id.cbUserInfo;
      CheckBox cbUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbUserInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTerm;
      LinearLayout clTerm = ViewBindings.findChildViewById(rootView, id);
      if (clTerm == null) {
        break missingId;
      }

      id = R.id.ivMarketingArrow;
      ImageView ivMarketingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketingArrow == null) {
        break missingId;
      }

      id = R.id.ivUseArrow;
      ImageView ivUseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUseArrow == null) {
        break missingId;
      }

      id = R.id.ivUserInfoArrow;
      ImageView ivUserInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoArrow == null) {
        break missingId;
      }

      id = R.id.ivWelcome;
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.svTerm;
      ScrollView svTerm = ViewBindings.findChildViewById(rootView, id);
      if (svTerm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAgeLimitTitle;
      TextView tvAgeLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeLimitTitle == null) {
        break missingId;
      }

      id = R.id.tvAllTitle;
      TextView tvAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingTip;
      TextView tvMarketingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingTip == null) {
        break missingId;
      }

      id = R.id.tvMarketingTitle;
      TextView tvMarketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingTitle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvUseTitle;
      TextView tvUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTitle == null) {
        break missingId;
      }

      id = R.id.tvUserInfoTitle;
      TextView tvUserInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as clRoot, so both fields hold
      // the same view.
      return new ActivityTermBinding((ConstraintLayout) rootView, cbAgeLimit, cbAll, cbMarketing,
          cbUse, cbUserInfo, clRoot, clTerm, ivMarketingArrow, ivUseArrow, ivUserInfoArrow,
          ivWelcome, llAll, svTerm, toolbar, tvAgeLimitTitle, tvAllTitle, tvMarketingTip,
          tvMarketingTitle, tvOk, tvUseTitle, tvUserInfoTitle);
    }
    // getResourceName returns the full package:type/entry name; if only tvOk were absent, id still
    // holds R.id.tvOk and the message ends with id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means no caller ever receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
