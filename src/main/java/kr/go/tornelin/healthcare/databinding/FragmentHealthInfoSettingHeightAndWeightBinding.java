/*
 * Binds the height and weight entry layout to typed references: an EditText and six text views.
 * inflate builds the tree from the layout resource and hands the root to bind. bind resolves all
 * seven children by id in field order and throws for the first one that is missing. A successful
 * bind returns a single instance holding every view, with getRoot giving back the ConstraintLayout
 * root.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentHealthInfoSettingHeightAndWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etHealthInfoSetting;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHealthInfoSettingTitle;

  @NonNull
  public final TextView tvHealthInfoSettingType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvUnit;

  private FragmentHealthInfoSettingHeightAndWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etHealthInfoSetting, @NonNull TextView tvBefore, @NonNull TextView tvError,
      @NonNull TextView tvHealthInfoSettingTitle, @NonNull TextView tvHealthInfoSettingType,
      @NonNull TextView tvNext, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etHealthInfoSetting = etHealthInfoSetting;
    this.tvBefore = tvBefore;
    this.tvError = tvError;
    this.tvHealthInfoSettingTitle = tvHealthInfoSettingTitle;
    this.tvHealthInfoSettingType = tvHealthInfoSettingType;
    this.tvNext = tvNext;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthInfoSettingHeightAndWeightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthInfoSettingHeightAndWeightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
    // parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_health_info_setting_height_and_weight, parent,
        false);
    // The flag is applied after inflating. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthInfoSettingHeightAndWeightBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break carries the missing view's id out of the
    // block. If etHealthInfoSetting and tvBefore exist but tvError does not, the exception names
    // R.id.tvError.
    missingId: {
      id = R.id.etHealthInfoSetting;
      EditText etHealthInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (etHealthInfoSetting == null) {
        break missingId;
      }

      id = R.id.tvBefore;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoSettingTitle;
      TextView tvHealthInfoSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoSettingType;
      TextView tvHealthInfoSettingType = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoSettingType == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All seven views were found. The unchecked cast requires the inflated root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentHealthInfoSettingHeightAndWeightBinding((ConstraintLayout) rootView,
          etHealthInfoSetting, tvBefore, tvError, tvHealthInfoSettingTitle, tvHealthInfoSettingType,
          tvNext, tvUnit);
    }
    // getResourceName expands the numeric id into a readable name. It throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
