/*
 * Binds the fragment_seoul_select_screen_fragment layout: a LinearLayout root holding two
 * ConstraintLayout sections, clLivingType and clResidenceType. The inflate overloads inflate the
 * layout and pass it to bind. bind looks up both sections by id, and the binding is built only
 * when both are found. Callers then reach the sections through the public final fields, which
 * never change after construction.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSeoulSelectScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLivingType;

  @NonNull
  public final ConstraintLayout clResidenceType;

  private FragmentSeoulSelectScreenFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLivingType, @NonNull ConstraintLayout clResidenceType) {
    this.rootView = rootView;
    this.clLivingType = clLivingType;
    this.clResidenceType = clResidenceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoulSelectScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoulSelectScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. With false, parent only supplies layout params, and the root stays
    // detached for the caller to add.
    View root = inflater.inflate(R.layout.fragment_seoul_select_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeoulSelectScreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching the root's descendants. The first view that
    // is missing breaks out of the block, so id names that view when the exception below is built.
    missingId: {
      id = R.id.clLivingType;
      ConstraintLayout clLivingType = ViewBindings.findChildViewById(rootView, id);
      if (clLivingType == null) {
        break missingId;
      }

      id = R.id.clResidenceType;
      ConstraintLayout clResidenceType = ViewBindings.findChildViewById(rootView, id);
      if (clResidenceType == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new FragmentSeoulSelectScreenFragmentBinding((LinearLayout) rootView, clLivingType,
          clResidenceType);
    }
    // getResourceName turns the id into its package:type/entry form, for example ending in
    // id/clResidenceType when only that section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
