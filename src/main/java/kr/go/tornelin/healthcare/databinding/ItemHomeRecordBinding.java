/*
 * Binds the item_home_record layout to seven typed view fields plus its ConstraintLayout root. A
 * caller either inflates the layout through one of the inflate overloads or hands an existing view
 * to bind. Both paths run the same lookups, and bind either returns a fully populated binding or
 * throws, so no field is ever null.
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

public final class ItemHomeRecordBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCondition;

  @NonNull
  public final ImageView ivRecordChange;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final TextView tvRecordChange;

  @NonNull
  public final TextView tvRecordData;

  @NonNull
  public final TextView tvRecordDataNone;

  @NonNull
  public final TextView tvRecordType;

  private ItemHomeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCondition,
      @NonNull ImageView ivRecordChange, @NonNull ImageView ivRecordIcon,
      @NonNull TextView tvRecordChange, @NonNull TextView tvRecordData,
      @NonNull TextView tvRecordDataNone, @NonNull TextView tvRecordType) {
    this.rootView = rootView;
    this.ivCondition = ivCondition;
    this.ivRecordChange = ivRecordChange;
    this.ivRecordIcon = ivRecordIcon;
    this.tvRecordChange = tvRecordChange;
    this.tvRecordData = tvRecordData;
    this.tvRecordDataNone = tvRecordDataNone;
    this.tvRecordType = tvRecordType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Adding is done by hand so that bind always receives the layout
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_home_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the ID first, then searches rootView's descendants; a null result breaks
      // to the error path with id still naming that view.
      id = R.id.ivCondition;
      ImageView ivCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition == null) {
        break missingId;
      }

      id = R.id.ivRecordChange;
      ImageView ivRecordChange = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordChange == null) {
        break missingId;
      }

      id = R.id.ivRecordIcon;
      ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.tvRecordChange;
      TextView tvRecordChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordChange == null) {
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

      // The cast happens only here, after all seven lookups; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemHomeRecordBinding((ConstraintLayout) rootView, ivCondition, ivRecordChange,
          ivRecordIcon, tvRecordChange, tvRecordData, tvRecordDataNone, tvRecordType);
    }
    // Example: if tvRecordData is absent, the four earlier lookups succeed, id is
    // R.id.tvRecordData, and the message ends in "id/tvRecordData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
