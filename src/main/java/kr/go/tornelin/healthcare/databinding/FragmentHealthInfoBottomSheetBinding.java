/*
 * Binds the health info bottom sheet layout to typed references: a close icon, an animated coin
 * and four text views. inflate turns the layout resource into a view tree and hands the root to
 * bind. bind looks up each child by id in a fixed order and throws at the first one it cannot
 * find. Otherwise it wraps all six in one instance whose getRoot returns the ConstraintLayout
 * root.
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

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;

public final class FragmentHealthInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieCoin;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHealthInfo;

  @NonNull
  public final TextView tvHealthInfoCancel;

  @NonNull
  public final TextView tvTitle;

  private FragmentHealthInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieCoin,
      @NonNull TextView tvDescription, @NonNull TextView tvHealthInfo,
      @NonNull TextView tvHealthInfoCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieCoin = lottieCoin;
    this.tvDescription = tvDescription;
    this.tvHealthInfo = tvHealthInfo;
    this.tvHealthInfoCancel = tvHealthInfoCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have nothing to build params from, so the
    // container that later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_info_bottom_sheet, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException, so
    // the flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // For example, if ivClose and lottieCoin are found but tvDescription is not, id holds
    // R.id.tvDescription when the break runs.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieCoin;
      LottieAnimationView lottieCoin = ViewBindings.findChildViewById(rootView, id);
      if (lottieCoin == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHealthInfo;
      TextView tvHealthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfo == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoCancel;
      TextView tvHealthInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding any other root type throws
      // ClassCastException after all six lookups succeed.
      return new FragmentHealthInfoBottomSheetBinding((ConstraintLayout) rootView, ivClose,
          lottieCoin, tvDescription, tvHealthInfo, tvHealthInfoCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
