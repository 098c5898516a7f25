/*
 * Binds R.layout.dialog_reward_snackbar, one ImageView and three TextViews under a
 * ConstraintLayout root, into final fields. inflate creates the tree, optionally adds it to a
 * parent, and passes its root to bind. bind fetches the four children by id and either returns a
 * complete binding or throws, naming the first missing child.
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

public final class DialogRewardSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardCoin;

  @NonNull
  public final TextView tvRewardCoin;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardTitle;

  private DialogRewardSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardCoin, @NonNull TextView tvRewardCoin,
      @NonNull TextView tvRewardDate, @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.ivRewardCoin = ivRewardCoin;
    this.tvRewardCoin = tvRewardCoin;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent's layout params apply. It
    // also keeps the return value as the layout root, which bind requires.
    View root = inflater.inflate(R.layout.dialog_reward_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardSnackbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves this block with id still set to the view just searched, which is
    // the only state the throw below needs.
    missingId: {
      id = R.id.ivRewardCoin;
      ImageView ivRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardCoin == null) {
        break missingId;
      }

      id = R.id.tvRewardCoin;
      TextView tvRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoin == null) {
        break missingId;
      }

      id = R.id.tvRewardDate;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      return new DialogRewardSnackbarBinding((ConstraintLayout) rootView, ivRewardCoin, tvRewardCoin,
          tvRewardDate, tvRewardTitle);
    }
    // getResourceName resolves the id against rootView's resources. The full name, such as one
    // ending in id/tvRewardDate, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
