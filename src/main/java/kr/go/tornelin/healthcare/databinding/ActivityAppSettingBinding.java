/*
 * Binds the activity_app_setting layout, rooted in a ScrollView, so a settings screen can reach
 * its rows, dividers, toolbar and version texts as typed fields. inflate creates the tree and
 * passes the root to bind. bind resolves sixteen ids in order, reports the first one missing, and
 * hands all results to the private constructor. The root is stored twice, as the private rootView_
 * that getRoot returns and as the public rootView field, and bind fills both from the one view it
 * was given.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import kr.go.tornelin.healthcare.R;

public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * The underscore is needed because a public field already has the name rootView, and Java allows
   * no two fields with one name in a class.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final ConstraintLayout clAppVersion;

  /**
   * MaterialDivider comes from the Material Components library, so bind assigns the lookup result
   * to that class and a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final MaterialDivider dvDeveloper;

  @NonNull
  public final MaterialDivider dvManage;

  @NonNull
  public final LinearLayout llDeveloper;

  @NonNull
  public final LinearLayout llDeveloperMode;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llSecession;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llTranslation;

  /**
   * Public alias of the root: reading binding.rootView or calling getRoot gives the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionComment;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View vDevButton;

  /**
   * The first parameter fills rootView_ and the fourteenth, rootView2, fills the public rootView;
   * bind passes the same ScrollView for both, so the two fields always match.
   */
  private ActivityAppSettingBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clAppVersion, @NonNull MaterialDivider dvDeveloper,
      @NonNull MaterialDivider dvManage, @NonNull LinearLayout llDeveloper,
      @NonNull LinearLayout llDeveloperMode, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llSecession, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTerms, @NonNull LinearLayout llTranslation,
      @NonNull ScrollView rootView2, @NonNull Toolbar toolbar, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionComment, @NonNull View vDevButton) {
    this.rootView_ = rootView;
    this.clAppVersion = clAppVersion;
    this.dvDeveloper = dvDeveloper;
    this.dvManage = dvManage;
    this.llDeveloper = llDeveloper;
    this.llDeveloperMode = llDeveloperMode;
    this.llLogout = llLogout;
    this.llNotification = llNotification;
    this.llPrivacy = llPrivacy;
    this.llSecession = llSecession;
    this.llSetting = llSetting;
    this.llTerms = llTerms;
    this.llTranslation = llTranslation;
    this.rootView = rootView2;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
    this.tvVersionComment = tvVersionComment;
    this.vDevButton = vDevButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned for bind; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.clAppVersion;
      // Lookup order decides which id is reported: with both clAppVersion and toolbar missing,
      // only clAppVersion is named.
      ConstraintLayout clAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (clAppVersion == null) {
        break missingId;
      }

      id = R.id.dvDeveloper;
      MaterialDivider dvDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (dvDeveloper == null) {
        break missingId;
      }

      id = R.id.dvManage;
      MaterialDivider dvManage = ViewBindings.findChildViewById(rootView, id);
      if (dvManage == null) {
        break missingId;
      }

      id = R.id.llDeveloper;
      LinearLayout llDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (llDeveloper == null) {
        break missingId;
      }

      id = R.id.llDeveloperMode;
      LinearLayout llDeveloperMode = ViewBindings.findChildViewById(rootView, id);
      if (llDeveloperMode == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llSecession;
      LinearLayout llSecession = ViewBindings.findChildViewById(rootView, id);
      if (llSecession == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.llTranslation;
      LinearLayout llTranslation = ViewBindings.findChildViewById(rootView, id);
      if (llTranslation == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only the children of
      // rootView. This cast runs before the toolbar lookup, so a root that is not a ScrollView
      // throws ClassCastException here even if later ids are missing.
      ScrollView rootView2 = (ScrollView) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionComment;
      TextView tvVersionComment = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionComment == null) {
        break missingId;
      }

      id = R.id.vDevButton;
      View vDevButton = ViewBindings.findChildViewById(rootView, id);
      if (vDevButton == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so both ScrollView arguments are
      // identical.
      return new ActivityAppSettingBinding((ScrollView) rootView, clAppVersion, dvDeveloper,
          dvManage, llDeveloper, llDeveloperMode, llLogout, llNotification, llPrivacy,
          llSecession, llSetting, llTerms, llTranslation, rootView2, toolbar, tvVersion,
          tvVersionComment, vDevButton);
    }
    // Reached only through a break: with llSecession missing, id still holds R.id.llSecession and
    // the message ends in id/llSecession.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
