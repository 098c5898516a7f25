/*
 * Binds the battery agreement dialog layout, exposing the ivBatteryLogo image and the
 * tvBatteryAgree, tvMessageText and tvTitleText text views under a ConstraintLayout root. The
 * inflate overloads inflate the layout and delegate to bind, which searches for the four children
 * in field order and builds the binding only if each is found; the first absent one stops the
 * search and raises an exception naming its resource. Nothing is cached between calls, so each
 * bind call performs fresh lookups and returns a new instance.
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

public final class DialogBatteryAgreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBatteryLogo;

  @NonNull
  public final TextView tvBatteryAgree;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvTitleText;

  private DialogBatteryAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBatteryLogo, @NonNull TextView tvBatteryAgree,
      @NonNull TextView tvMessageText, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivBatteryLogo = ivBatteryLogo;
    this.tvBatteryAgree = tvBatteryAgree;
    this.tvMessageText = tvMessageText;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the next step attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_battery_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryAgreeBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ivBatteryLogo;
      ImageView ivBatteryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLogo == null) {
        break missingId;
      }

      id = R.id.tvBatteryAgree;
      TextView tvBatteryAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryAgree == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new DialogBatteryAgreeBinding((ConstraintLayout) rootView, ivBatteryLogo,
          tvBatteryAgree, tvMessageText, tvTitleText);
    }
    // For instance, if ivBatteryLogo and tvBatteryAgree are found but tvMessageText is not, id
    // equals that view's id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
