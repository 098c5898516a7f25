/*
 * Binds the activity_wearable_firmware_setting layout, whose root is a LinearLayout, to its app
 * bar binding, two ConstraintLayout buttons, a SpinKitView spinner and two TextViews. Both inflate
 * overloads inflate the layout without letting inflate attach it, then pass the root to bind. bind
 * resolves each child by ID in field order and throws NullPointerException naming the first one
 * not found. Only a complete match reaches the private constructor.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import kr.go.tornelin.healthcare.R;

public final class ActivityWearableFirmwareSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * The bottom and retry controls are ConstraintLayouts, not Button widgets, so click handling
   * goes on the container. bind fails with ClassCastException if the layout gives these IDs
   * another type.
   */
  @NonNull
  public final ConstraintLayout btnBottom;

  @NonNull
  public final ConstraintLayout btnRetry;

  /**
   * A spinner view from the SpinKit library; the layout must declare this class for the lookup in
   * bind to succeed.
   */
  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvFirmwareInfo;

  private ActivityWearableFirmwareSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull ConstraintLayout btnBottom,
      @NonNull ConstraintLayout btnRetry, @NonNull SpinKitView spinKit,
      @NonNull TextView tvFirmware, @NonNull TextView tvFirmwareInfo) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBottom = btnBottom;
    this.btnRetry = btnRetry;
    this.spinKit = spinKit;
    this.tvFirmware = tvFirmware;
    this.tvFirmwareInfo = tvFirmwareInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableFirmwareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableFirmwareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.activity_wearable_firmware_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableFirmwareSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // After appbar, the checks run btnBottom, btnRetry, spinKit, tvFirmware, then tvFirmwareInfo;
    // if several views are absent, only the earliest is named.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.btnBottom;
      ConstraintLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      ConstraintLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.spinKit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tvFirmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tvFirmwareInfo;
      TextView tvFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareInfo == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to remain a LinearLayout.
      return new ActivityWearableFirmwareSettingBinding((LinearLayout) rootView, binding_appbar,
          btnBottom, btnRetry, spinKit, tvFirmware, tvFirmwareInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
