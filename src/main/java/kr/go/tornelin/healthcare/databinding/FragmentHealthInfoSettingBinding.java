/*
 * Binds the health info setting container layout, which holds a progress bar and a ViewPager2, to
 * typed references. inflate produces the layout root, and bind resolves both children by id. It
 * returns a new instance or throws for the first child it cannot find.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.go.tornelin.healthcare.R;

public final class FragmentHealthInfoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbHealthInfoSetting;

  @NonNull
  public final ViewPager2 vpHealthInfoSetting;

  private FragmentHealthInfoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbHealthInfoSetting, @NonNull ViewPager2 vpHealthInfoSetting) {
    this.rootView = rootView;
    this.pbHealthInfoSetting = pbHealthInfoSetting;
    this.vpHealthInfoSetting = vpHealthInfoSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML attributes until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthInfoSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is looked up first, so when both ids are absent the exception names
      // pbHealthInfoSetting, not vpHealthInfoSetting.
      id = R.id.pbHealthInfoSetting;
      ProgressBar pbHealthInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (pbHealthInfoSetting == null) {
        break missingId;
      }

      id = R.id.vpHealthInfoSetting;
      ViewPager2 vpHealthInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (vpHealthInfoSetting == null) {
        break missingId;
      }

      return new FragmentHealthInfoSettingBinding((ConstraintLayout) rootView, pbHealthInfoSetting,
          vpHealthInfoSetting);
    }
    // Only a break leads here. The resource name of the failed id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
