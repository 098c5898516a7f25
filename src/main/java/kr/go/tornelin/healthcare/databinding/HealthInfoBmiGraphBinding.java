/*
 * Binds the health_info_bmi_graph layout: a ConstraintLayout root with four groups named Normal,
 * Obesity, OverWeight and UnderWeight, plus a title TextView. Each group has a tooltip TextView, a
 * label TextView and a plain View. bind resolves all thirteen children in one pass and passes them
 * to the private constructor. Callers then use the final fields, for instance to fill text or show
 * one group's tooltip, without searching the tree again. Any missing child stops bind with an
 * exception naming it.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class HealthInfoBmiGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tooltipNormal;

  @NonNull
  public final TextView tooltipObesity;

  @NonNull
  public final TextView tooltipOverWeight;

  @NonNull
  public final TextView tooltipUnderWeight;

  @NonNull
  public final TextView tvBmiTitle;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvObesity;

  @NonNull
  public final TextView tvOverWeight;

  @NonNull
  public final TextView tvUnderWeight;

  /**
   * Typed as plain View, so any view class with this id binds without a cast failure; the same
   * holds for the other three v fields.
   */
  @NonNull
  public final View vNormal;

  @NonNull
  public final View vObesity;

  @NonNull
  public final View vOverWeight;

  @NonNull
  public final View vUnderWeight;

  /**
   * Thirteen child views plus the root, all required non-null; only bind calls this.
   */
  private HealthInfoBmiGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tooltipNormal, @NonNull TextView tooltipObesity,
      @NonNull TextView tooltipOverWeight, @NonNull TextView tooltipUnderWeight,
      @NonNull TextView tvBmiTitle, @NonNull TextView tvNormal, @NonNull TextView tvObesity,
      @NonNull TextView tvOverWeight, @NonNull TextView tvUnderWeight, @NonNull View vNormal,
      @NonNull View vObesity, @NonNull View vOverWeight, @NonNull View vUnderWeight) {
    this.rootView = rootView;
    this.tooltipNormal = tooltipNormal;
    this.tooltipObesity = tooltipObesity;
    this.tooltipOverWeight = tooltipOverWeight;
    this.tooltipUnderWeight = tooltipUnderWeight;
    this.tvBmiTitle = tvBmiTitle;
    this.tvNormal = tvNormal;
    this.tvObesity = tvObesity;
    this.tvOverWeight = tvOverWeight;
    this.tvUnderWeight = tvUnderWeight;
    this.vNormal = vNormal;
    this.vObesity = vObesity;
    this.vOverWeight = vOverWeight;
    this.vUnderWeight = vUnderWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthInfoBmiGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the layout file are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthInfoBmiGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.health_info_bmi_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthInfoBmiGraphBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow alphabetical field order: the four tooltips, then tvBmiTitle, then the four
    // labels, then the four v views. If only vUnderWeight is absent, all twelve earlier lookups
    // succeed before the thirteenth breaks out and its id is reported.
    missingId: {
      id = R.id.tooltipNormal;
      // The result is assigned to a TextView, so a view of another class with this id throws
      // ClassCastException here, before the null check; the other TextView lookups behave the same
      // way.
      TextView tooltipNormal = ViewBindings.findChildViewById(rootView, id);
      if (tooltipNormal == null) {
        break missingId;
      }

      id = R.id.tooltipObesity;
      TextView tooltipObesity = ViewBindings.findChildViewById(rootView, id);
      if (tooltipObesity == null) {
        break missingId;
      }

      id = R.id.tooltipOverWeight;
      TextView tooltipOverWeight = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOverWeight == null) {
        break missingId;
      }

      id = R.id.tooltipUnderWeight;
      TextView tooltipUnderWeight = ViewBindings.findChildViewById(rootView, id);
      if (tooltipUnderWeight == null) {
        break missingId;
      }

      id = R.id.tvBmiTitle;
      TextView tvBmiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiTitle == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvObesity;
      TextView tvObesity = ViewBindings.findChildViewById(rootView, id);
      if (tvObesity == null) {
        break missingId;
      }

      id = R.id.tvOverWeight;
      TextView tvOverWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWeight == null) {
        break missingId;
      }

      id = R.id.tvUnderWeight;
      TextView tvUnderWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderWeight == null) {
        break missingId;
      }

      id = R.id.vNormal;
      View vNormal = ViewBindings.findChildViewById(rootView, id);
      if (vNormal == null) {
        break missingId;
      }

      id = R.id.vObesity;
      View vObesity = ViewBindings.findChildViewById(rootView, id);
      if (vObesity == null) {
        break missingId;
      }

      id = R.id.vOverWeight;
      View vOverWeight = ViewBindings.findChildViewById(rootView, id);
      if (vOverWeight == null) {
        break missingId;
      }

      id = R.id.vUnderWeight;
      View vUnderWeight = ViewBindings.findChildViewById(rootView, id);
      if (vUnderWeight == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new HealthInfoBmiGraphBinding((ConstraintLayout) rootView, tooltipNormal,
          tooltipObesity, tooltipOverWeight, tooltipUnderWeight, tvBmiTitle, tvNormal, tvObesity,
          tvOverWeight, tvUnderWeight, vNormal, vObesity, vOverWeight, vUnderWeight);
    }
    // id still holds the value set just before the failing lookup, so the message names the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
