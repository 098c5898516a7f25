/*
 * Binds fragment_seoul_citizen_cert_with_id_number, a LinearLayout-rooted layout, to a holder of
 * twelve view references: a CheckBox, three EditTexts (etName, etIdentityFirstNumber,
 * etIdentityLastNumber), an ImageView and seven TextViews, five of which carry Error in their
 * names. inflate and bind behave as in the other binding classes, and bind fails with a
 * NullPointerException naming the first required ID it cannot find. The class reads nothing from
 * the views and performs no checks on their input; it only hands out the references.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSeoulCitizenCertWithIdNumberBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAdministrativeAgree;

  /**
   * etIdentityFirstNumber and etIdentityLastNumber are two separate EditTexts; this binding
   * neither combines nor checks their text.
   */
  @NonNull
  public final EditText etIdentityFirstNumber;

  @NonNull
  public final EditText etIdentityLastNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAdministrativeArrow;

  @NonNull
  public final TextView tvAdministrativeError;

  @NonNull
  public final TextView tvAdministrativeTitle;

  @NonNull
  public final TextView tvIdentityNumber;

  @NonNull
  public final TextView tvIdentityNumberError;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvResidenceError;

  @NonNull
  public final TextView tvResidenceSelector;

  /**
   * Private so only bind creates instances; ten of the twelve view parameters are EditText or
   * TextView, so swapping two arguments of the same type in the call inside bind compiles but
   * wires the fields to the wrong views.
   */
  private FragmentSeoulCitizenCertWithIdNumberBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAdministrativeAgree, @NonNull EditText etIdentityFirstNumber,
      @NonNull EditText etIdentityLastNumber, @NonNull EditText etName,
      @NonNull ImageView ivAdministrativeArrow, @NonNull TextView tvAdministrativeError,
      @NonNull TextView tvAdministrativeTitle, @NonNull TextView tvIdentityNumber,
      @NonNull TextView tvIdentityNumberError, @NonNull TextView tvNameError,
      @NonNull TextView tvResidenceError, @NonNull TextView tvResidenceSelector) {
    this.rootView = rootView;
    this.cbAdministrativeAgree = cbAdministrativeAgree;
    this.etIdentityFirstNumber = etIdentityFirstNumber;
    this.etIdentityLastNumber = etIdentityLastNumber;
    this.etName = etName;
    this.ivAdministrativeArrow = ivAdministrativeArrow;
    this.tvAdministrativeError = tvAdministrativeError;
    this.tvAdministrativeTitle = tvAdministrativeTitle;
    this.tvIdentityNumber = tvIdentityNumber;
    this.tvIdentityNumberError = tvIdentityNumberError;
    this.tvNameError = tvNameError;
    this.tvResidenceError = tvResidenceError;
    this.tvResidenceSelector = tvResidenceSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoulCitizenCertWithIdNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoulCitizenCertWithIdNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the LinearLayout itself; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_seoul_citizen_cert_with_id_number, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeoulCitizenCertWithIdNumberBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failing ID survives the break.
    int id;
    missingId: {
      // If cbAdministrativeAgree is missing, the break happens on this very first lookup and none
      // of the other eleven IDs is checked, so the message names only cbAdministrativeAgree.
      id = R.id.cbAdministrativeAgree;
      CheckBox cbAdministrativeAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAdministrativeAgree == null) {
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

      id = R.id.ivAdministrativeArrow;
      ImageView ivAdministrativeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdministrativeArrow == null) {
        break missingId;
      }

      id = R.id.tvAdministrativeError;
      TextView tvAdministrativeError = ViewBindings.findChildViewById(rootView, id);
      if (tvAdministrativeError == null) {
        break missingId;
      }

      id = R.id.tvAdministrativeTitle;
      TextView tvAdministrativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdministrativeTitle == null) {
        break missingId;
      }

      id = R.id.tvIdentityNumber;
      TextView tvIdentityNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNumber == null) {
        break missingId;
      }

      id = R.id.tvIdentityNumberError;
      TextView tvIdentityNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNumberError == null) {
        break missingId;
      }

      id = R.id.tvNameError;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tvResidenceError;
      TextView tvResidenceError = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceError == null) {
        break missingId;
      }

      id = R.id.tvResidenceSelector;
      TextView tvResidenceSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceSelector == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if bind
      // received a root other than a LinearLayout.
      return new FragmentSeoulCitizenCertWithIdNumberBinding((LinearLayout) rootView,
          cbAdministrativeAgree, etIdentityFirstNumber, etIdentityLastNumber, etName,
          ivAdministrativeArrow, tvAdministrativeError, tvAdministrativeTitle, tvIdentityNumber,
          tvIdentityNumberError, tvNameError, tvResidenceError, tvResidenceSelector);
    }
    // getResourceName expands the failing id into its package:id/name form, for example ending in
    // ":id/tvResidenceSelector" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
