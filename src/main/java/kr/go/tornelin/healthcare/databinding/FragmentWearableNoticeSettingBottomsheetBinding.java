/*
 * Holds typed references to the views of the fragment_wearable_notice_setting_bottomsheet layout:
 * a Button, an ImageView, two TextViews and the ConstraintLayout root. inflate creates the view
 * tree from the layout and passes its root to bind; bind can also wrap a tree inflated elsewhere.
 * bind resolves the four children by ID in the order listed and stops at the first one that is
 * missing, throwing a NullPointerException that names it. An instance is therefore created only
 * once all four views are found, and each field stays fixed for the binding's lifetime.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableNoticeSettingBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btWearableSettingNoticeSetting;

  @NonNull
  public final ImageView ivWearableSettingInfoImage;

  @NonNull
  public final TextView tvWearableSettingNoticeDescription;

  @NonNull
  public final TextView tvWearableSettingNoticeTitle;

  /**
   * Private, so instances come only from bind; the constructor just stores the already-resolved
   * views.
   */
  private FragmentWearableNoticeSettingBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btWearableSettingNoticeSetting, @NonNull ImageView ivWearableSettingInfoImage,
      @NonNull TextView tvWearableSettingNoticeDescription,
      @NonNull TextView tvWearableSettingNoticeTitle) {
    this.rootView = rootView;
    this.btWearableSettingNoticeSetting = btWearableSettingNoticeSetting;
    this.ivWearableSettingInfoImage = ivWearableSettingInfoImage;
    this.tvWearableSettingNoticeDescription = tvWearableSettingNoticeDescription;
    this.tvWearableSettingNoticeTitle = tvWearableSettingNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without container layout params and left
   * unattached.
   */
  @NonNull
  public static FragmentWearableNoticeSettingBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater derive layout params, since inflation always runs with
   * attachment off; when attachToParent is true, addView attaches the root and then needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentWearableNoticeSettingBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wearable_notice_setting_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableNoticeSettingBottomsheetBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it holds the ID of the first unresolved view
    // rather than the last one checked.
    int id;
    // The labeled block gives each failed lookup a single exit to the exception below, bypassing
    // the constructor.
    missingId: {
      id = R.id.btWearableSettingNoticeSetting;
      Button btWearableSettingNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (btWearableSettingNoticeSetting == null) {
        break missingId;
      }

      id = R.id.ivWearableSettingInfoImage;
      ImageView ivWearableSettingInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableSettingInfoImage == null) {
        break missingId;
      }

      id = R.id.tvWearableSettingNoticeDescription;
      TextView tvWearableSettingNoticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableSettingNoticeDescription == null) {
        break missingId;
      }

      id = R.id.tvWearableSettingNoticeTitle;
      TextView tvWearableSettingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableSettingNoticeTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast requires the root view itself to be a
      // ConstraintLayout.
      return new FragmentWearableNoticeSettingBottomsheetBinding((ConstraintLayout) rootView,
          btWearableSettingNoticeSetting, ivWearableSettingInfoImage,
          tvWearableSettingNoticeDescription, tvWearableSettingNoticeTitle);
    }
    // Example: if btWearableSettingNoticeSetting is found but ivWearableSettingInfoImage is not,
    // id is R.id.ivWearableSettingInfoImage. The two TextView IDs are then never checked, and
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
