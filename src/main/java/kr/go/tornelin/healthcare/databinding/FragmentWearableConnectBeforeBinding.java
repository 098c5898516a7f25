/*
 * Gives typed access to the views of the fragment_wearable_connect_before layout: a scroll view,
 * three numbered check items each paired with a description, a subtitle and a confirm text view,
 * all under a ConstraintLayout root. inflate inflates the layout and delegates to bind. bind
 * resolves all nine children by ID in a fixed order and fails on the first one that is absent. The
 * fields are final and are set once by the private constructor, so a binding keeps the references
 * found at bind time.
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

public final class FragmentWearableConnectBeforeBinding implements ViewBinding {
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
  public final TextView tvCheck2Description;

  @NonNull
  public final TextView tvCheck3;

  @NonNull
  public final TextView tvCheck3Description;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentWearableConnectBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView tvCheck1,
      @NonNull TextView tvCheck1Description, @NonNull TextView tvCheck2,
      @NonNull TextView tvCheck2Description, @NonNull TextView tvCheck3,
      @NonNull TextView tvCheck3Description, @NonNull TextView tvConfirm,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvCheck1 = tvCheck1;
    this.tvCheck1Description = tvCheck1Description;
    this.tvCheck2 = tvCheck2;
    this.tvCheck2Description = tvCheck2Description;
    this.tvCheck3 = tvCheck3;
    this.tvCheck3Description = tvCheck3Description;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableConnectBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableConnectBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attaching is done by hand below, so bind
    // always receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wearable_connect_before, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and in that case a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableConnectBeforeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any missing view into a single jump to the error path. Because id is
    // set before each lookup, it names whichever view was absent.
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

      id = R.id.tvCheck2Description;
      TextView tvCheck2Description = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck2Description == null) {
        break missingId;
      }

      id = R.id.tvCheck3;
      TextView tvCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck3 == null) {
        break missingId;
      }

      id = R.id.tvCheck3Description;
      TextView tvCheck3Description = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck3Description == null) {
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

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentWearableConnectBeforeBinding((ConstraintLayout) rootView, scrollView,
          tvCheck1, tvCheck1Description, tvCheck2, tvCheck2Description, tvCheck3,
          tvCheck3Description, tvConfirm, tvSubTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a layout
    // lacking tvCheck2 gives a message ending in id/tvCheck2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
