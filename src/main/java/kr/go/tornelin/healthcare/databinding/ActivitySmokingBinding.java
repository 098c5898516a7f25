/*
 * Wraps the views of the activity_smoking layout: two ConstraintLayout sections, a floating action
 * button, a list, a count text and an included app bar. inflate creates the layout and hands its
 * root to bind. bind checks the ids in field order and turns the app bar include into a nested
 * LayoutCommonSeoulhealthAppbarBinding along the way. A built instance therefore has all six
 * references set. A missing id stops the lookup and is reported by resource name in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kr.go.tornelin.healthcare.R;

public final class ActivitySmokingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarm;

  /**
   * Found as a plain View under the include's id, then stored as the binding that wraps it.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  @NonNull
  public final ConstraintLayout clEmpty;

  /**
   * An ExtendedFloatingActionButton, so the layout must declare that exact class under this id or
   * the lookup's assignment fails.
   */
  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView rvAlarm;

  @NonNull
  public final TextView tvCount;

  private ActivitySmokingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAlarm,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar, @NonNull ConstraintLayout clEmpty,
      @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView rvAlarm,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clAlarm = clAlarm;
    this.clAppBar = clAppBar;
    this.clEmpty = clEmpty;
    this.fab = fab;
    this.rvAlarm = rvAlarm;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmokingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmokingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root that bind expects; attaching,
    // if asked for, follows by hand.
    View root = inflater.inflate(R.layout.activity_smoking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmokingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw below, so the binding is never built from a
    // partial set of views.
    missingId: {
      id = R.id.clAlarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The include is wrapped before clEmpty and the rest are looked up, so lookups continue in
      // the same field order.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.rvAlarm;
      RecyclerView rvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout for this cast to succeed.
      return new ActivitySmokingBinding((LinearLayout) rootView, clAlarm, binding_clAppBar, clEmpty,
          fab, rvAlarm, tvCount);
    }
    // At this point id is the value from the lookup that failed, which turns the error into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
