/*
 * Holds direct references to every view of the activity_wearable_notice_setting layout, so the
 * screen using it never has to look views up by id itself. Control runs from inflate, which builds
 * the view tree, to bind, which finds each required view under the root, wraps the app bar in its
 * own binding, and only then calls the private constructor. Any instance therefore has every
 * public field filled. The layout is ten setting rows (All, Call, Facebook, Gmail, Instagram,
 * KakaoTalk, Line, Message, Telegram, Twitter), each a container, a switch and a title, plus a
 * question icon, an info text and a divider.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it returns one only
 * after all 34 views have been found. The class holds nothing besides final view references and
 * never changes them after construction.
 */
public final class ActivityWearableNoticeSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object bind received, typed as
   * LinearLayout by the cast made just before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included app bar rather than the raw view, so callers reach the app
   * bar's own views through this object.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * Like every field below, this view is found under rootView during bind and is never reassigned
   * afterwards.
   */
  @NonNull
  public final ImageView ivWearableNoticeSettingQuestionIcon;

  /**
   * Row containers for the ten settings, in the same order as the matching sw and tv fields: All,
   * Call, Facebook, Gmail, Instagram, KakaoTalk, Line, Message, Telegram, Twitter.
   */
  @NonNull
  public final ConstraintLayout llAllNotificationSetting;

  @NonNull
  public final ConstraintLayout llCallNotificationSetting;

  @NonNull
  public final ConstraintLayout llFacebookNotificationSetting;

  @NonNull
  public final ConstraintLayout llGmailNotificationSetting;

  @NonNull
  public final ConstraintLayout llInstagramNotificationSetting;

  @NonNull
  public final ConstraintLayout llKakaoTalkNotificationSetting;

  @NonNull
  public final ConstraintLayout llLineNotificationSetting;

  @NonNull
  public final ConstraintLayout llMessageNotificationSetting;

  @NonNull
  public final ConstraintLayout llTelegramNotificationSetting;

  @NonNull
  public final ConstraintLayout llTwitterNotificationSetting;

  /**
   * One switch per row container above. This class only locates the switches and sets no checked
   * state or listener on them.
   */
  @NonNull
  public final SwitchCompat swAllNotificationSetting;

  @NonNull
  public final SwitchCompat swCallNotificationSetting;

  @NonNull
  public final SwitchCompat swFacebookNotificationSetting;

  @NonNull
  public final SwitchCompat swGmailNotificationSetting;

  @NonNull
  public final SwitchCompat swInstagramNotificationSetting;

  @NonNull
  public final SwitchCompat swKakaoTalkNotificationSetting;

  @NonNull
  public final SwitchCompat swLineNotificationSetting;

  @NonNull
  public final SwitchCompat swMessageNotificationSetting;

  @NonNull
  public final SwitchCompat swTelegramNotificationSetting;

  @NonNull
  public final SwitchCompat swTwitterNotificationSetting;

  /**
   * One title per row, paired with the container and switch whose names share the same middle
   * part, for example tvGmailNotificationSettingTitle with swGmailNotificationSetting.
   */
  @NonNull
  public final TextView tvAllNotificationSettingTitle;

  @NonNull
  public final TextView tvCallNotificationSettingTitle;

  @NonNull
  public final TextView tvFacebookNotificationSettingTitle;

  @NonNull
  public final TextView tvGmailNotificationSettingTitle;

  @NonNull
  public final TextView tvInstagramNotificationSettingTitle;

  @NonNull
  public final TextView tvKakaoTalkNotificationSettingTitle;

  @NonNull
  public final TextView tvLineNotificationSettingTitle;

  @NonNull
  public final TextView tvMessageNotificationSettingTitle;

  @NonNull
  public final TextView tvTelegramNotificationSettingTitle;

  @NonNull
  public final TextView tvTwitterNotificationSettingTitle;

  /**
   * This info text and the divider below stand apart from the ten-row groups and are still
   * required by bind.
   */
  @NonNull
  public final TextView tvWearableNoticeSettingInfo;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View vDivider;

  /**
   * Stores the references exactly as bind passes them and checks none of them. The non-null
   * promise of the annotations rests entirely on bind testing each view before it gets here.
   */
  private ActivityWearableNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull ImageView ivWearableNoticeSettingQuestionIcon,
      @NonNull ConstraintLayout llAllNotificationSetting,
      @NonNull ConstraintLayout llCallNotificationSetting,
      @NonNull ConstraintLayout llFacebookNotificationSetting,
      @NonNull ConstraintLayout llGmailNotificationSetting,
      @NonNull ConstraintLayout llInstagramNotificationSetting,
      @NonNull ConstraintLayout llKakaoTalkNotificationSetting,
      @NonNull ConstraintLayout llLineNotificationSetting,
      @NonNull ConstraintLayout llMessageNotificationSetting,
      @NonNull ConstraintLayout llTelegramNotificationSetting,
      @NonNull ConstraintLayout llTwitterNotificationSetting,
      @NonNull SwitchCompat swAllNotificationSetting,
      @NonNull SwitchCompat swCallNotificationSetting,
      @NonNull SwitchCompat swFacebookNotificationSetting,
      @NonNull SwitchCompat swGmailNotificationSetting,
      @NonNull SwitchCompat swInstagramNotificationSetting,
      @NonNull SwitchCompat swKakaoTalkNotificationSetting,
      @NonNull SwitchCompat swLineNotificationSetting,
      @NonNull SwitchCompat swMessageNotificationSetting,
      @NonNull SwitchCompat swTelegramNotificationSetting,
      @NonNull SwitchCompat swTwitterNotificationSetting,
      @NonNull TextView tvAllNotificationSettingTitle,
      @NonNull TextView tvCallNotificationSettingTitle,
      @NonNull TextView tvFacebookNotificationSettingTitle,
      @NonNull TextView tvGmailNotificationSettingTitle,
      @NonNull TextView tvInstagramNotificationSettingTitle,
      @NonNull TextView tvKakaoTalkNotificationSettingTitle,
      @NonNull TextView tvLineNotificationSettingTitle,
      @NonNull TextView tvMessageNotificationSettingTitle,
      @NonNull TextView tvTelegramNotificationSettingTitle,
      @NonNull TextView tvTwitterNotificationSettingTitle,
      @NonNull TextView tvWearableNoticeSettingInfo, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivWearableNoticeSettingQuestionIcon = ivWearableNoticeSettingQuestionIcon;
    this.llAllNotificationSetting = llAllNotificationSetting;
    this.llCallNotificationSetting = llCallNotificationSetting;
    this.llFacebookNotificationSetting = llFacebookNotificationSetting;
    this.llGmailNotificationSetting = llGmailNotificationSetting;
    this.llInstagramNotificationSetting = llInstagramNotificationSetting;
    this.llKakaoTalkNotificationSetting = llKakaoTalkNotificationSetting;
    this.llLineNotificationSetting = llLineNotificationSetting;
    this.llMessageNotificationSetting = llMessageNotificationSetting;
    this.llTelegramNotificationSetting = llTelegramNotificationSetting;
    this.llTwitterNotificationSetting = llTwitterNotificationSetting;
    this.swAllNotificationSetting = swAllNotificationSetting;
    this.swCallNotificationSetting = swCallNotificationSetting;
    this.swFacebookNotificationSetting = swFacebookNotificationSetting;
    this.swGmailNotificationSetting = swGmailNotificationSetting;
    this.swInstagramNotificationSetting = swInstagramNotificationSetting;
    this.swKakaoTalkNotificationSetting = swKakaoTalkNotificationSetting;
    this.swLineNotificationSetting = swLineNotificationSetting;
    this.swMessageNotificationSetting = swMessageNotificationSetting;
    this.swTelegramNotificationSetting = swTelegramNotificationSetting;
    this.swTwitterNotificationSetting = swTwitterNotificationSetting;
    this.tvAllNotificationSettingTitle = tvAllNotificationSettingTitle;
    this.tvCallNotificationSettingTitle = tvCallNotificationSettingTitle;
    this.tvFacebookNotificationSettingTitle = tvFacebookNotificationSettingTitle;
    this.tvGmailNotificationSettingTitle = tvGmailNotificationSettingTitle;
    this.tvInstagramNotificationSettingTitle = tvInstagramNotificationSettingTitle;
    this.tvKakaoTalkNotificationSettingTitle = tvKakaoTalkNotificationSettingTitle;
    this.tvLineNotificationSettingTitle = tvLineNotificationSettingTitle;
    this.tvMessageNotificationSettingTitle = tvMessageNotificationSettingTitle;
    this.tvTelegramNotificationSettingTitle = tvTelegramNotificationSettingTitle;
    this.tvTwitterNotificationSettingTitle = tvTwitterNotificationSettingTitle;
    this.tvWearableNoticeSettingInfo = tvWearableNoticeSettingInfo;
    this.vDivider = vDivider;
  }

  /**
   * Returns the inflated root itself, not the parent passed to inflate, so the caller can reach
   * the whole tree from this one view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityWearableNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater means the inflater uses parent only to build the root's layout
   * params and returns the root rather than the parent, which keeps the correct view going to
   * bind. When attachToParent is true, parent must be non-null, because parent.addView would
   * otherwise throw NullPointerException.
   */
  @NonNull
  public static ActivityWearableNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wearable_notice_setting, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, has the same result as inflating with attach set to true,
      // while root still refers to the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully filled binding or throws. Views found before a failure are dropped, and
   * no partial binding is ever returned.
   */
  @NonNull
  public static ActivityWearableNoticeSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step writes id before it searches, so after any break id still holds the id of the view
    // that was absent. With several views missing, only the first one in this order is reported.
    // For example, a layout lacking both ivWearableNoticeSettingQuestionIcon and vDivider reports
    // only the icon.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar view is handed to its own binding's bind before the remaining lookups run, so
      // a problem inside the app bar surfaces before any of the row lookups.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.ivWearableNoticeSettingQuestionIcon;
      ImageView ivWearableNoticeSettingQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableNoticeSettingQuestionIcon == null) {
        break missingId;
      }

      // The result type comes from the variable it is assigned to. A view that has the right id
      // but is not a ConstraintLayout throws ClassCastException here instead of taking the
      // missing-id path.
      id = R.id.llAllNotificationSetting;
      ConstraintLayout llAllNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAllNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llCallNotificationSetting;
      ConstraintLayout llCallNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCallNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llFacebookNotificationSetting;
      ConstraintLayout llFacebookNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFacebookNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llGmailNotificationSetting;
      ConstraintLayout llGmailNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llGmailNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llInstagramNotificationSetting;
      ConstraintLayout llInstagramNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llInstagramNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llKakaoTalkNotificationSetting;
      ConstraintLayout llKakaoTalkNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llKakaoTalkNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llLineNotificationSetting;
      ConstraintLayout llLineNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLineNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llMessageNotificationSetting;
      ConstraintLayout llMessageNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMessageNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llTelegramNotificationSetting;
      ConstraintLayout llTelegramNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTelegramNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llTwitterNotificationSetting;
      ConstraintLayout llTwitterNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTwitterNotificationSetting == null) {
        break missingId;
      }

      // The ten switches are looked up after all ten containers and in the same row order. A
      // missing switch is reported only once every container has been found.
      id = R.id.swAllNotificationSetting;
      SwitchCompat swAllNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swAllNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swCallNotificationSetting;
      SwitchCompat swCallNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swCallNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swFacebookNotificationSetting;
      SwitchCompat swFacebookNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swFacebookNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swGmailNotificationSetting;
      SwitchCompat swGmailNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swGmailNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swInstagramNotificationSetting;
      SwitchCompat swInstagramNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swInstagramNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swKakaoTalkNotificationSetting;
      SwitchCompat swKakaoTalkNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swKakaoTalkNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swLineNotificationSetting;
      SwitchCompat swLineNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swLineNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swMessageNotificationSetting;
      SwitchCompat swMessageNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swMessageNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swTelegramNotificationSetting;
      SwitchCompat swTelegramNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swTelegramNotificationSetting == null) {
        break missingId;
      }

      id = R.id.swTwitterNotificationSetting;
      SwitchCompat swTwitterNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swTwitterNotificationSetting == null) {
        break missingId;
      }

      // The titles come last among the row views, so the name of a missing title appears only when
      // every container and switch is present.
      id = R.id.tvAllNotificationSettingTitle;
      TextView tvAllNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvCallNotificationSettingTitle;
      TextView tvCallNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvFacebookNotificationSettingTitle;
      TextView tvFacebookNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvGmailNotificationSettingTitle;
      TextView tvGmailNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGmailNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvInstagramNotificationSettingTitle;
      TextView tvInstagramNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstagramNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvKakaoTalkNotificationSettingTitle;
      TextView tvKakaoTalkNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKakaoTalkNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvLineNotificationSettingTitle;
      TextView tvLineNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvMessageNotificationSettingTitle;
      TextView tvMessageNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvTelegramNotificationSettingTitle;
      TextView tvTelegramNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvTwitterNotificationSettingTitle;
      TextView tvTwitterNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterNotificationSettingTitle == null) {
        break missingId;
      }

      // The two standalone views are checked after the rows, which makes vDivider the last id that
      // can be reported.
      id = R.id.tvWearableNoticeSettingInfo;
      TextView tvWearableNoticeSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableNoticeSettingInfo == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This point is reached only when every lookup succeeded. The cast throws ClassCastException
      // if the root given to bind is not a LinearLayout, even though all its children matched.
      return new ActivityWearableNoticeSettingBinding((LinearLayout) rootView, binding_appbar,
          ivWearableNoticeSettingQuestionIcon, llAllNotificationSetting, llCallNotificationSetting,
          llFacebookNotificationSetting, llGmailNotificationSetting, llInstagramNotificationSetting,
          llKakaoTalkNotificationSetting, llLineNotificationSetting, llMessageNotificationSetting,
          llTelegramNotificationSetting, llTwitterNotificationSetting, swAllNotificationSetting,
          swCallNotificationSetting, swFacebookNotificationSetting, swGmailNotificationSetting,
          swInstagramNotificationSetting, swKakaoTalkNotificationSetting, swLineNotificationSetting,
          swMessageNotificationSetting, swTelegramNotificationSetting, swTwitterNotificationSetting,
          tvAllNotificationSettingTitle, tvCallNotificationSettingTitle,
          tvFacebookNotificationSettingTitle, tvGmailNotificationSettingTitle,
          tvInstagramNotificationSettingTitle, tvKakaoTalkNotificationSettingTitle,
          tvLineNotificationSettingTitle, tvMessageNotificationSettingTitle,
          tvTelegramNotificationSettingTitle, tvTwitterNotificationSettingTitle,
          tvWearableNoticeSettingInfo, vDivider);
    }
    // Reached only through a break. getResourceName turns the saved id into its full name of the
    // form package:id/entry, so a missing vDivider gives a message ending in "id/vDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
