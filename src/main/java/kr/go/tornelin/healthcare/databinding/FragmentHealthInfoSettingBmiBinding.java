/*
 * Binds the BMI setting layout to typed references: a HealthInfoBmiGraph, a RecyclerView and four
 * text views. inflate creates the tree from the layout resource and passes its root to bind. bind
 * checks the six children by id in field order and builds one instance only when all of them are
 * present. getRoot returns the ConstraintLayout root so a host can place the whole layout.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiGraph;

public final class FragmentHealthInfoSettingBmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HealthInfoBmiGraph healthInfoBmiGraph;

  @NonNull
  public final RecyclerView rvHealthInfoSettingSelectBmi;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvHealthInfoSettingBmiDescription;

  @NonNull
  public final TextView tvHealthInfoSettingTitle;

  @NonNull
  public final TextView tvNext;

  private FragmentHealthInfoSettingBmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthInfoBmiGraph healthInfoBmiGraph,
      @NonNull RecyclerView rvHealthInfoSettingSelectBmi, @NonNull TextView tvBefore,
      @NonNull TextView tvHealthInfoSettingBmiDescription,
      @NonNull TextView tvHealthInfoSettingTitle, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.healthInfoBmiGraph = healthInfoBmiGraph;
    this.rvHealthInfoSettingSelectBmi = rvHealthInfoSettingSelectBmi;
    this.tvBefore = tvBefore;
    this.tvHealthInfoSettingBmiDescription = tvHealthInfoSettingBmiDescription;
    this.tvHealthInfoSettingTitle = tvHealthInfoSettingTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthInfoSettingBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthInfoSettingBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs as its
    // search root. The parent argument only shapes the layout params here.
    View root = inflater.inflate(R.layout.fragment_health_info_setting_bmi, parent, false);
    // When this flag is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthInfoSettingBmiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still pointing at that view. For example, a layout
    // that has the graph and the list but lacks tvBefore stops at the third check, and the three
    // later ids are never searched.
    missingId: {
      id = R.id.healthInfoBmiGraph;
      HealthInfoBmiGraph healthInfoBmiGraph = ViewBindings.findChildViewById(rootView, id);
      if (healthInfoBmiGraph == null) {
        break missingId;
      }

      id = R.id.rvHealthInfoSettingSelectBmi;
      RecyclerView rvHealthInfoSettingSelectBmi = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthInfoSettingSelectBmi == null) {
        break missingId;
      }

      id = R.id.tvBefore;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoSettingBmiDescription;
      TextView tvHealthInfoSettingBmiDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoSettingBmiDescription == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoSettingTitle;
      TextView tvHealthInfoSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so binding a view of another type
      // throws ClassCastException here.
      return new FragmentHealthInfoSettingBmiBinding((ConstraintLayout) rootView, healthInfoBmiGraph,
          rvHealthInfoSettingSelectBmi, tvBefore, tvHealthInfoSettingBmiDescription,
          tvHealthInfoSettingTitle, tvNext);
    }
    // Turns the id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
