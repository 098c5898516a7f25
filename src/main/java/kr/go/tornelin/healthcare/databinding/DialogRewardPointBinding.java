/*
 * Exposes the views of R.layout.dialog_reward_point, two LottieAnimationView instances and three
 * TextViews inside a ConstraintLayout root. Callers get a binding from inflate, which builds the
 * tree, or from bind on an existing root. bind resolves all five ids in turn and builds the
 * binding only when each one is found. Starting the animations or setting text is done by whoever
 * holds the binding.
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

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;

public final class DialogRewardPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * lavCoin and lavConfetti share the type LottieAnimationView, so they are told apart only by
   * their ids, R.id.lavCoin and R.id.lavConfetti.
   */
  @NonNull
  public final LottieAnimationView lavCoin;

  @NonNull
  public final LottieAnimationView lavConfetti;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogRewardPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavCoin, @NonNull LottieAnimationView lavConfetti,
      @NonNull TextView tvMessage, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lavCoin = lavCoin;
    this.lavConfetti = lavConfetti;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reward_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lavCoin is tried first and tvTitle last. If the layout lacked both tvOk and tvTitle, id
    // would hold R.id.tvOk at the break and the message would name tvOk.
    missingId: {
      id = R.id.lavCoin;
      LottieAnimationView lavCoin = ViewBindings.findChildViewById(rootView, id);
      if (lavCoin == null) {
        break missingId;
      }

      id = R.id.lavConfetti;
      LottieAnimationView lavConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lavConfetti == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRewardPointBinding((ConstraintLayout) rootView, lavCoin, lavConfetti,
          tvMessage, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
