/*
 * Binds the fragment_app_push_setting_point_bottomsheet layout, which holds a Lottie animation
 * view, a close icon, title and description text views, a push-receive text view and a plain
 * background View inside a root ConstraintLayout. inflate creates the tree and bind resolves each
 * child once, stopping with a NullPointerException that names the first ID it cannot find. The
 * binding only stores references and starts no animation or listeners; all behavior is wired by
 * the code that holds it.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;

public final class FragmentAppPushSettingPointBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lltToggle;

  @NonNull
  public final TextView tvAllAlarmSettingContent;

  @NonNull
  public final TextView tvAllAlarmSettingTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPushReceiveButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  private FragmentAppPushSettingPointBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lltToggle,
      @NonNull TextView tvAllAlarmSettingContent, @NonNull TextView tvAllAlarmSettingTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvPushReceiveButton,
      @NonNull TextView tvTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lltToggle = lltToggle;
    this.tvAllAlarmSettingContent = tvAllAlarmSettingContent;
    this.tvAllAlarmSettingTitle = tvAllAlarmSettingTitle;
    this.tvDescription = tvDescription;
    this.tvPushReceiveButton = tvPushReceiveButton;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPushSettingPointBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppPushSettingPointBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind must receive;
    // attaching, when asked for, is the separate addView step below.
    View root = inflater.inflate(R.layout.fragment_app_push_setting_point_bottomsheet, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPushSettingPointBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lltToggle;
      // The generic lookup casts to LottieAnimationView on assignment, so a view of another class
      // under this ID throws ClassCastException instead of the missing-view error.
      LottieAnimationView lltToggle = ViewBindings.findChildViewById(rootView, id);
      if (lltToggle == null) {
        break missingId;
      }

      id = R.id.tvAllAlarmSettingContent;
      TextView tvAllAlarmSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAlarmSettingContent == null) {
        break missingId;
      }

      id = R.id.tvAllAlarmSettingTitle;
      TextView tvAllAlarmSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAlarmSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPushReceiveButton;
      TextView tvPushReceiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPushReceiveButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      // Last in the order, so it is reported only when all seven earlier views were found.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root is cast only here, after all eight children exist; a non-ConstraintLayout root
      // fails now with ClassCastException.
      return new FragmentAppPushSettingPointBottomsheetBinding((ConstraintLayout) rootView, ivClose,
          lltToggle, tvAllAlarmSettingContent, tvAllAlarmSettingTitle, tvDescription,
          tvPushReceiveButton, tvTitle, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
