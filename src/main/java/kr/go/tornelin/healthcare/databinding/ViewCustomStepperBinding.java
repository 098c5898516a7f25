/*
 * Binds the ivDecrease, ivIncrease and tvCount views that the view_custom_stepper layout places
 * inside a container supplied by the caller. Unlike the row bindings, inflate requires a parent,
 * inflates the layout straight into it and then binds the parent itself. getRoot therefore returns
 * the caller's container rather than a new view. bind searches that container for the three
 * children and throws if any is missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ViewCustomStepperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final TextView tvCount;

  private ViewCustomStepperBinding(@NonNull View rootView, @NonNull ImageView ivDecrease,
      @NonNull ImageView ivIncrease, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivDecrease = ivDecrease;
    this.ivIncrease = ivIncrease;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomStepperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the result is ignored and
    // parent is bound directly.
    inflater.inflate(R.layout.view_custom_stepper, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomStepperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDecrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.ivIncrease;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type may serve as the container.
      return new ViewCustomStepperBinding(rootView, ivDecrease, ivIncrease, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
