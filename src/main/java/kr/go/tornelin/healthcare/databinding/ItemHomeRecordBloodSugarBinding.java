/*
 * Caches the six child views of the item_home_record_blood_sugar layout, plus its root, in final
 * fields so callers can set them directly. Views come from inflate, which builds the layout and
 * hands its root to bind, or from bind alone for a view built elsewhere. bind checks each child in
 * a fixed order and fails fast on the first absent one.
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

public final class ItemHomeRecordBloodSugarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCondition;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivRecordPoint;

  @NonNull
  public final TextView tvRecordData;

  @NonNull
  public final TextView tvRecordDataNone;

  @NonNull
  public final TextView tvRecordType;

  private ItemHomeRecordBloodSugarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCondition, @NonNull ImageView ivRecordIcon,
      @NonNull ImageView ivRecordPoint, @NonNull TextView tvRecordData,
      @NonNull TextView tvRecordDataNone, @NonNull TextView tvRecordType) {
    this.rootView = rootView;
    this.ivCondition = ivCondition;
    this.ivRecordIcon = ivRecordIcon;
    this.ivRecordPoint = ivRecordPoint;
    this.tvRecordData = tvRecordData;
    this.tvRecordDataNone = tvRecordDataNone;
    this.tvRecordType = tvRecordType;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecordBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecordBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here; the view is added
    // explicitly below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_home_record_blood_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecordBloodSugarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the error path needs no per-view branch:
      // whichever lookup breaks leaves its own ID in id.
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

      id = R.id.tvRecordData;
      TextView tvRecordData = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordData == null) {
        break missingId;
      }

      id = R.id.tvRecordDataNone;
      TextView tvRecordDataNone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDataNone == null) {
        break missingId;
      }

      id = R.id.tvRecordType;
      TextView tvRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordType == null) {
        break missingId;
      }

      // The six found views are passed in field order; the root cast can still fail with
      // ClassCastException if the layout root is of another type.
      return new ItemHomeRecordBloodSugarBinding((ConstraintLayout) rootView, ivCondition,
          ivRecordIcon, ivRecordPoint, tvRecordData, tvRecordDataNone, tvRecordType);
    }
    // For example, a layout lacking ivRecordPoint stops on the third lookup and reports
    // "<package>:id/ivRecordPoint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
