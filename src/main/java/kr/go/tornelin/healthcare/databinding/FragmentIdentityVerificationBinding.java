/*
 * Gives typed access to the fourteen child views of the fragment_identity_verification layout:
 * four EditTexts, one Button, one ScrollView, one ImageView and seven TextViews. inflate turns the
 * layout into views and passes the root to bind, which looks up each child in turn and stops at
 * the first absent one. The constructor stores the results in final fields. Callers reach the
 * views through these fields and get the whole tree from getRoot.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentIdentityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReceiveCertNum;

  @NonNull
  public final EditText etIdentityFirstNumber;

  @NonNull
  public final EditText etIdentityLastNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * svIdentity is a child of the root, not the root itself; the root stays the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ScrollView svIdentity;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvCarrierError;

  @NonNull
  public final ImageView tvDefaultLastNumber;

  @NonNull
  public final TextView tvHyphen;

  @NonNull
  public final TextView tvIdentityError;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvPhoneNumberError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with the root plus fourteen checked, non-null views in the same order
   * as the fields.
   */
  private FragmentIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btReceiveCertNum, @NonNull EditText etIdentityFirstNumber,
      @NonNull EditText etIdentityLastNumber, @NonNull EditText etName,
      @NonNull EditText etPhoneNumber, @NonNull ScrollView svIdentity, @NonNull TextView tvCarrier,
      @NonNull TextView tvCarrierError, @NonNull ImageView tvDefaultLastNumber,
      @NonNull TextView tvHyphen, @NonNull TextView tvIdentityError, @NonNull TextView tvNameError,
      @NonNull TextView tvPhoneNumberError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btReceiveCertNum = btReceiveCertNum;
    this.etIdentityFirstNumber = etIdentityFirstNumber;
    this.etIdentityLastNumber = etIdentityLastNumber;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.svIdentity = svIdentity;
    this.tvCarrier = tvCarrier;
    this.tvCarrierError = tvCarrierError;
    this.tvDefaultLastNumber = tvDefaultLastNumber;
    this.tvHyphen = tvHyphen;
    this.tvIdentityError = tvIdentityError;
    this.tvNameError = tvNameError;
    this.tvPhoneNumberError = tvPhoneNumberError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false returns the layout root itself, and attaching it by hand
    // afterwards keeps the returned view and the bound root the same object in both branches.
    View root = inflater.inflate(R.layout.fragment_identity_verification, parent, false);
    // attachToParent true needs a non-null parent, since the @Nullable parent is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a view is missing, id still holds that view's
      // ID as control leaves the block.
      id = R.id.btReceiveCertNum;
      Button btReceiveCertNum = ViewBindings.findChildViewById(rootView, id);
      if (btReceiveCertNum == null) {
        break missingId;
      }

      id = R.id.etIdentityFirstNumber;
      EditText etIdentityFirstNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityFirstNumber == null) {
        break missingId;
      }

      id = R.id.etIdentityLastNumber;
      EditText etIdentityLastNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityLastNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.svIdentity;
      ScrollView svIdentity = ViewBindings.findChildViewById(rootView, id);
      if (svIdentity == null) {
        break missingId;
      }

      id = R.id.tvCarrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tvCarrierError;
      TextView tvCarrierError = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierError == null) {
        break missingId;
      }

      id = R.id.tvDefaultLastNumber;
      // findChildViewById returns whatever type the assignment asks for, so the cast to ImageView
      // happens here. A view of another type throws ClassCastException rather than the
      // NullPointerException below.
      ImageView tvDefaultLastNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultLastNumber == null) {
        break missingId;
      }

      id = R.id.tvHyphen;
      TextView tvHyphen = ViewBindings.findChildViewById(rootView, id);
      if (tvHyphen == null) {
        break missingId;
      }

      id = R.id.tvIdentityError;
      TextView tvIdentityError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityError == null) {
        break missingId;
      }

      id = R.id.tvNameError;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberError;
      TextView tvPhoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the ConstraintLayout cast here throws
      // ClassCastException if the layout's top element is of another type.
      return new FragmentIdentityVerificationBinding((ConstraintLayout) rootView,
          btReceiveCertNum, etIdentityFirstNumber, etIdentityLastNumber, etName, etPhoneNumber,
          svIdentity, tvCarrier, tvCarrierError, tvDefaultLastNumber, tvHyphen, tvIdentityError,
          tvNameError, tvPhoneNumberError, tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing etName yields a
    // message ending in id/etName. An ID unknown to these resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
