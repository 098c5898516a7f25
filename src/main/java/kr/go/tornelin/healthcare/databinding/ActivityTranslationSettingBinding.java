/*
 * Binds the activity_translation_setting layout to a nested binding for the clAppBar view, a
 * ConstraintLayout, a switch and two text views. inflate builds the tree and passes its root to
 * bind. bind resolves each ID in order, wraps the clAppBar view with
 * LayoutCommonSeoulhealthAppbarBinding.bind, and constructs the result only when all lookups
 * succeed. An absent view raises a NullPointerException naming its resource.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/** Provides access to every view in the given layout resource file */
public final class ActivityTranslationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding returned by LayoutCommonSeoulhealthAppbarBinding.bind for the view with ID
   * clAppBar, not that view itself.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  @NonNull
  public final ConstraintLayout clTranslationSetting;

  @NonNull
  public final SwitchCompat swTranslationSetting;

  @NonNull
  public final TextView tvTranslationSettingContent;

  @NonNull
  public final TextView tvTranslationSettingTitle;

  private ActivityTranslationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull ConstraintLayout clTranslationSetting, @NonNull SwitchCompat swTranslationSetting,
      @NonNull TextView tvTranslationSettingContent, @NonNull TextView tvTranslationSettingTitle) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.clTranslationSetting = clTranslationSetting;
    this.swTranslationSetting = swTranslationSetting;
    this.tvTranslationSettingContent = tvTranslationSettingContent;
    this.tvTranslationSettingTitle = tvTranslationSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root rather than the parent because attachToRoot is false; attaching is
    // done below, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.activity_translation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslationSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so after a break the error path names the absent view.
    int id;
    missingId: {
      id = R.id.clAppBar;
      // Found as plain View because it is only handed on to the nested binding's bind; the absence
      // check here runs before that call.
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so it is invoked before
      // clTranslationSetting and the later IDs are checked.
      LayoutCommonSeoulhealthAppbarBinding binding__clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.clTranslationSetting;
      ConstraintLayout clTranslationSetting = ViewBindings.findChildViewById(rootView, id);
      if (clTranslationSetting == null) {
        break missingId;
      }

      id = R.id.swTranslationSetting;
      SwitchCompat swTranslationSetting = ViewBindings.findChildViewById(rootView, id);
      if (swTranslationSetting == null) {
        break missingId;
      }

      id = R.id.tvTranslationSettingContent;
      TextView tvTranslationSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationSettingContent == null) {
        break missingId;
      }

      id = R.id.tvTranslationSettingTitle;
      TextView tvTranslationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationSettingTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type throws ClassCastException at this point rather than the missing-view error.
      return new ActivityTranslationSettingBinding((ConstraintLayout) rootView, binding__clAppBar,
          clTranslationSetting, swTranslationSetting, tvTranslationSettingContent,
          tvTranslationSettingTitle);
    }
    // id still holds the last ID attempted; with swTranslationSetting absent, the message ends in
    // id/swTranslationSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
