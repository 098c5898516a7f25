/*
 * Declares the typed binding for the fragment_simple_auth_input layout. It holds one final field
 * per exposed view, including a nested header binding, plus two bindable view-model slots. Callers
 * get an instance from the inflate overloads, which inflate the layout, or from bind, which
 * attaches to an already inflated view. Every overload ends in ViewDataBinding with the same
 * layout id and, unless one is given, the default binding component. The view-model setters are
 * abstract, so a concrete subclass decides how setting headerVm or vm schedules a rebind, while
 * the getters just return the stored fields.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel;
import com.cyridex.redwood.sdk.nhis.ui.NhisViewModel;

public abstract class FragmentSimpleAuthInputBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once by the constructor, so the references stay fixed for
   * the life of the binding; the non-null annotations mean the constructor is expected to receive
   * a real view for each one.
   */
  @NonNull
  public final ConstraintLayout btnRequestAuth;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout cvSimpleAuthInput;

  @NonNull
  public final ConstraintLayout cvSimpleAuthTerms;

  @NonNull
  public final ConstraintLayout cvSimpleAuthType;

  @NonNull
  public final ConstraintLayout cvTerms1;

  @NonNull
  public final ConstraintLayout cvTerms2;

  @NonNull
  public final ConstraintLayout cvTerms3;

  @NonNull
  public final ConstraintLayout cvTerms4;

  @NonNull
  public final ConstraintLayout cvTermsAllCheck;

  @NonNull
  public final EditText etSimpleAuthBirth;

  @NonNull
  public final EditText etSimpleAuthName;

  @NonNull
  public final EditText etSimpleAuthPhone;

  /**
   * Unlike the other fields this is a whole binding for the header layout, so its ivClose and
   * tvTitle views and its own headerVm are reached through it rather than directly.
   */
  @NonNull
  public final LayoutCommonHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivArrowTerms1;

  @NonNull
  public final AppCompatImageView ivArrowTerms2;

  @NonNull
  public final AppCompatImageView ivArrowTerms3;

  @NonNull
  public final AppCompatImageView ivArrowTerms4;

  @NonNull
  public final AppCompatImageView ivKakao;

  @NonNull
  public final AppCompatImageView ivNaver;

  @NonNull
  public final AppCompatImageView ivPass;

  @NonNull
  public final AppCompatImageView ivTerms1;

  @NonNull
  public final AppCompatImageView ivTerms2;

  @NonNull
  public final AppCompatImageView ivTerms3;

  @NonNull
  public final AppCompatImageView ivTerms4;

  @NonNull
  public final AppCompatImageView ivTermsAllCheck;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final Spinner spPhone;

  @NonNull
  public final TextView tvSimpleAuthHead1;

  @NonNull
  public final TextView tvSimpleAuthHead2;

  @NonNull
  public final TextView tvSimpleAuthSubheadBirth;

  @NonNull
  public final TextView tvSimpleAuthSubheadName;

  @NonNull
  public final TextView tvSimpleAuthSubheadPhone;

  @NonNull
  public final TextView tvTermsAllCheck;

  /**
   * Holds the last model given to setHeaderVm; it is null until a setter stores one, which is why
   * getHeaderVm is marked nullable.
   */
  @Bindable
  protected CommonHeaderViewModel mHeaderVm;

  /**
   * Same pattern for setVm and getVm: null until stored, returned as is.
   */
  @Bindable
  protected NhisViewModel mVm;

  /**
   * Forwards the binding component, root view and local field count to ViewDataBinding, then
   * copies each view argument into its field; many arguments share a type, so a caller that swaps
   * two of them still compiles but binds the wrong view.
   */
  protected FragmentSimpleAuthInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnRequestAuth, ConstraintLayout clParent, ConstraintLayout cvSimpleAuthInput,
      ConstraintLayout cvSimpleAuthTerms, ConstraintLayout cvSimpleAuthType, ConstraintLayout cvTerms1,
      ConstraintLayout cvTerms2, ConstraintLayout cvTerms3, ConstraintLayout cvTerms4,
      ConstraintLayout cvTermsAllCheck, EditText etSimpleAuthBirth, EditText etSimpleAuthName,
      EditText etSimpleAuthPhone, LayoutCommonHeaderBinding header, AppCompatImageView ivArrowTerms1,
      AppCompatImageView ivArrowTerms2, AppCompatImageView ivArrowTerms3, AppCompatImageView ivArrowTerms4,
      AppCompatImageView ivKakao, AppCompatImageView ivNaver, AppCompatImageView ivPass, AppCompatImageView ivTerms1,
      AppCompatImageView ivTerms2, AppCompatImageView ivTerms3, AppCompatImageView ivTerms4,
      AppCompatImageView ivTermsAllCheck, NestedScrollView nsvContent, Spinner spPhone, TextView tvSimpleAuthHead1,
      TextView tvSimpleAuthHead2, TextView tvSimpleAuthSubheadBirth, TextView tvSimpleAuthSubheadName,
      TextView tvSimpleAuthSubheadPhone, TextView tvTermsAllCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestAuth = btnRequestAuth;
    this.clParent = clParent;
    this.cvSimpleAuthInput = cvSimpleAuthInput;
    this.cvSimpleAuthTerms = cvSimpleAuthTerms;
    this.cvSimpleAuthType = cvSimpleAuthType;
    this.cvTerms1 = cvTerms1;
    this.cvTerms2 = cvTerms2;
    this.cvTerms3 = cvTerms3;
    this.cvTerms4 = cvTerms4;
    this.cvTermsAllCheck = cvTermsAllCheck;
    this.etSimpleAuthBirth = etSimpleAuthBirth;
    this.etSimpleAuthName = etSimpleAuthName;
    this.etSimpleAuthPhone = etSimpleAuthPhone;
    this.header = header;
    this.ivArrowTerms1 = ivArrowTerms1;
    this.ivArrowTerms2 = ivArrowTerms2;
    this.ivArrowTerms3 = ivArrowTerms3;
    this.ivArrowTerms4 = ivArrowTerms4;
    this.ivKakao = ivKakao;
    this.ivNaver = ivNaver;
    this.ivPass = ivPass;
    this.ivTerms1 = ivTerms1;
    this.ivTerms2 = ivTerms2;
    this.ivTerms3 = ivTerms3;
    this.ivTerms4 = ivTerms4;
    this.ivTermsAllCheck = ivTermsAllCheck;
    this.nsvContent = nsvContent;
    this.spPhone = spPhone;
    this.tvSimpleAuthHead1 = tvSimpleAuthHead1;
    this.tvSimpleAuthHead2 = tvSimpleAuthHead2;
    this.tvSimpleAuthSubheadBirth = tvSimpleAuthSubheadBirth;
    this.tvSimpleAuthSubheadName = tvSimpleAuthSubheadName;
    this.tvSimpleAuthSubheadPhone = tvSimpleAuthSubheadPhone;
    this.tvTermsAllCheck = tvTermsAllCheck;
  }

  /**
   * Abstract so the concrete binding can both store the model and mark its expressions for
   * rebinding; passing null is allowed.
   */
  public abstract void setHeaderVm(@Nullable CommonHeaderViewModel headerVm);

  @Nullable
  public CommonHeaderViewModel getHeaderVm() {
    return mHeaderVm;
  }

  public abstract void setVm(@Nullable NhisViewModel vm);

  @Nullable
  public NhisViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates under the given parent with the default component; with attachToRoot false the parent
   * only supplies layout parameters and the caller adds the view later.
   */
  @NonNull
  public static FragmentSimpleAuthInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleAuthInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, passing the layout resource id so the library builds the
    // binding for this layout.
    return ViewDataBinding.<FragmentSimpleAuthInputBinding>inflateInternal(inflater, R.layout.fragment_simple_auth_input, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSimpleAuthInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleAuthInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleAuthInputBinding>inflateInternal(inflater, R.layout.fragment_simple_auth_input, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static FragmentSimpleAuthInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleAuthInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id, which is cast to this type.
    return (FragmentSimpleAuthInputBinding)bind(component, view, R.layout.fragment_simple_auth_input);
  }
}
