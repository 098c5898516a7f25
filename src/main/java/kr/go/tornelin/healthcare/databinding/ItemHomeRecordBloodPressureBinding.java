/*
 * Holds typed references to the views of the item_home_record_blood_pressure layout: three
 * ImageViews and four TextViews under a ConstraintLayout root. Inflation and binding run in
 * sequence. inflate builds the view tree, then bind resolves every required child by ID and
 * returns the binding, or throws naming the first child it could not find.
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

import kr.go.tornelin.healthcare.R;

public final class ItemHomeRecordBloodPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCondition;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivRecordPoint;

  @NonNull
  public final TextView tvRecordDataNone;

  @NonNull
  public final TextView tvRecordPulse;

  @NonNull
  public final TextView tvRecordSystolicAndDiastolicData;

  @NonNull
  public final TextView tvRecordType;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ItemHomeRecordBloodPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCondition, @NonNull ImageView ivRecordIcon,
      @NonNull ImageView ivRecordPoint, @NonNull TextView tvRecordDataNone,
      @NonNull TextView tvRecordPulse, @NonNull TextView tvRecordSystolicAndDiastolicData,
      @NonNull TextView tvRecordType) {
    this.rootView = rootView;
    this.ivCondition = ivCondition;
    this.ivRecordIcon = ivRecordIcon;
    this.ivRecordPoint = ivRecordPoint;
    this.tvRecordDataNone = tvRecordDataNone;
    this.tvRecordPulse = tvRecordPulse;
    this.tvRecordSystolicAndDiastolicData = tvRecordSystolicAndDiastolicData;
    this.tvRecordType = tvRecordType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecordBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so no container layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecordBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because with true the inflater returns
    // parent instead of the inflated root and bind would then search the wrong view. The manual
    // addView then depends on parent being non-null.
    View root = inflater.inflate(R.layout.item_home_record_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecordBloodPressureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several views are missing: ivCondition is
      // checked first and tvRecordType last.
      id = R.id.ivCondition;
      ImageView ivCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition == null) {
        break missingId;
      }

      id = R.id.ivRecordIcon;
      ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.ivRecordPoint;
      ImageView ivRecordPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPoint == null) {
        break missingId;
      }

      id = R.id.tvRecordDataNone;
      TextView tvRecordDataNone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDataNone == null) {
        break missingId;
      }

      id = R.id.tvRecordPulse;
      TextView tvRecordPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPulse == null) {
        break missingId;
      }

      id = R.id.tvRecordSystolicAndDiastolicData;
      TextView tvRecordSystolicAndDiastolicData = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSystolicAndDiastolicData == null) {
        break missingId;
      }

      id = R.id.tvRecordType;
      TextView tvRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordType == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root cast is the last
      // check.
      return new ItemHomeRecordBloodPressureBinding((ConstraintLayout) rootView, ivCondition,
          ivRecordIcon, ivRecordPoint, tvRecordDataNone, tvRecordPulse,
          tvRecordSystolicAndDiastolicData, tvRecordType);
    }
    // id still holds the ID of the failed lookup; for example, missing only tvRecordPulse yields
    // "Missing required view with ID: <package>:id/tvRecordPulse".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
