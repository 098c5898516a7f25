/*
 * Gives typed access to the views of the fragment_wearable_connect_before_samsung_health layout
 * under a ConstraintLayout root. It holds four numbered check items, of which only items 1 and 4
 * carry a description view, plus a scroll view, a subtitle and a confirm text view. inflate
 * creates the view tree and passes it to bind, which finds the nine children by ID one after
 * another. bind builds the binding only when every one of them is present. The public fields never
 * change after construction.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableConnectBeforeSamsungHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCheck1;

  @NonNull
  public final TextView tvCheck1Description;

  @NonNull
  public final TextView tvCheck2;

  @NonNull
  public final TextView tvCheck3;

  @NonNull
  public final TextView tvCheck4;

  @NonNull
  public final TextView tvCheck4Description;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentWearableConnectBeforeSamsungHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView tvCheck1,
      @NonNull TextView tvCheck1Description, @NonNull TextView tvCheck2,
      @NonNull TextView tvCheck3, @NonNull TextView tvCheck4,
      @NonNull TextView tvCheck4Description, @NonNull TextView tvConfirm,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvCheck1 = tvCheck1;
    this.tvCheck1Description = tvCheck1Description;
    this.tvCheck2 = tvCheck2;
    this.tvCheck3 = tvCheck3;
    this.tvCheck4 = tvCheck4;
    this.tvCheck4Description = tvCheck4Description;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableConnectBeforeSamsungHealthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableConnectBeforeSamsungHealthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is this layout's root even when a
    // parent is given. addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_wearable_connect_before_samsung_health, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableConnectBeforeSamsungHealthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing ID is reported
    // even when several are absent.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCheck1;
      TextView tvCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck1 == null) {
        break missingId;
      }

      id = R.id.tvCheck1Description;
      TextView tvCheck1Description = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck1Description == null) {
        break missingId;
      }

      id = R.id.tvCheck2;
      TextView tvCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck2 == null) {
        break missingId;
      }

      id = R.id.tvCheck3;
      TextView tvCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck3 == null) {
        break missingId;
      }

      id = R.id.tvCheck4;
      TextView tvCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck4 == null) {
        break missingId;
      }

      id = R.id.tvCheck4Description;
      TextView tvCheck4Description = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck4Description == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, which throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FragmentWearableConnectBeforeSamsungHealthBinding((ConstraintLayout) rootView,
          scrollView, tvCheck1, tvCheck1Description, tvCheck2, tvCheck3, tvCheck4,
          tvCheck4Description, tvConfirm, tvSubTitle);
    }
    // For example, if tvCheck4 and tvCheck4Description are both absent, the break happens at
    // tvCheck4, so the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
