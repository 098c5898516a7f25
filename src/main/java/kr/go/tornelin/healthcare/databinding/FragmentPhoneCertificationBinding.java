/*
 * Wraps the layout R.layout.fragment_phone_certification in an object whose public final fields
 * hold seven child views found by ID: one Button, one EditText, one ImageView and four TextViews.
 * Callers use either inflate overload, which builds the view tree and passes it to bind, or call
 * bind directly on a tree that already exists. bind fetches each view in a fixed order and hands
 * them all to the private constructor, so each field is set once and never changes. If any view is
 * absent, no object is built and a NullPointerException names the missing ID.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentPhoneCertificationBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot, typed as ConstraintLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPhoneNext;

  @NonNull
  public final EditText etVerifyCodeInput;

  @NonNull
  public final ImageView ivPhoneInputReset;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMessageNotReceived;

  @NonNull
  public final TextView tvPhoneInput;

  @NonNull
  public final TextView tvVerifyCodeInputWarning;

  private FragmentPhoneCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btPhoneNext, @NonNull EditText etVerifyCodeInput,
      @NonNull ImageView ivPhoneInputReset, @NonNull TextView tvCountDown,
      @NonNull TextView tvMessageNotReceived, @NonNull TextView tvPhoneInput,
      @NonNull TextView tvVerifyCodeInputWarning) {
    this.rootView = rootView;
    this.btPhoneNext = btPhoneNext;
    this.etVerifyCodeInput = etVerifyCodeInput;
    this.ivPhoneInputReset = ivPhoneInputReset;
    this.tvCountDown = tvCountDown;
    this.tvMessageNotReceived = tvMessageNotReceived;
    this.tvPhoneInput = tvPhoneInput;
    this.tvVerifyCodeInputWarning = tvVerifyCodeInputWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_phone_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCertificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and lands on the error path with id
    // still holding the ID that failed; for example, if btPhoneNext is found but
    // et_verify_code_input is not, the message names et_verify_code_input and no later lookups
    // run.
    missingId: {
      id = R.id.btPhoneNext;
      Button btPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneNext == null) {
        break missingId;
      }

      id = R.id.et_verify_code_input;
      EditText etVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.ivPhoneInputReset;
      ImageView ivPhoneInputReset = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneInputReset == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvMessageNotReceived;
      TextView tvMessageNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotReceived == null) {
        break missingId;
      }

      id = R.id.tvPhoneInput;
      TextView tvPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInput == null) {
        break missingId;
      }

      id = R.id.tvVerifyCodeInputWarning;
      TextView tvVerifyCodeInputWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeInputWarning == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout; any other root type
      // fails here with ClassCastException instead of the missing-view error.
      return new FragmentPhoneCertificationBinding((ConstraintLayout) rootView, btPhoneNext,
          etVerifyCodeInput, ivPhoneInputReset, tvCountDown, tvMessageNotReceived, tvPhoneInput,
          tvVerifyCodeInputWarning);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
