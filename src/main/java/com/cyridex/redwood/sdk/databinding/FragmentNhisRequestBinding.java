/*
 * Typed holder for the fragment_nhis_request layout: ten views, the included common header as its
 * own binding, and three bindable view models. The subclass constructor hands in the views once
 * and they never change. The view models live in protected fields whose setters are abstract, so
 * the subclass both stores each value and schedules the rebind; each getter returns the last value
 * set, or null before any set. The inflate overloads reach ViewDataBinding.inflateInternal with
 * the layout id, and bind wraps a view that is already inflated.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel;
import com.cyridex.redwood.sdk.nhis.ui.NhisViewModel;
import com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestViewModel;

public abstract class FragmentNhisRequestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSimpleAuthWaitText;

  @NonNull
  public final LayoutCommonHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivNhisDocument;

  @NonNull
  public final AppCompatImageView ivSimpleAuthWait;

  @NonNull
  public final TextView tvNhisWait1;

  @NonNull
  public final TextView tvNhisWait2;

  @NonNull
  public final TextView tvNhisWait3;

  @NonNull
  public final TextView tvSimpleAuthWait1;

  @NonNull
  public final TextView tvSimpleAuthWait2;

  @NonNull
  public final TextView tvSimpleAuthWaitText1;

  @NonNull
  public final TextView tvSimpleAuthWaitText2;

  @Bindable
  protected CommonHeaderViewModel mHeaderVm;

  @Bindable
  protected NhisViewModel mNhisVm;

  @Bindable
  protected NhisRequestViewModel mVm;

  protected FragmentNhisRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSimpleAuthWaitText, LayoutCommonHeaderBinding header,
      AppCompatImageView ivNhisDocument, AppCompatImageView ivSimpleAuthWait, TextView tvNhisWait1,
      TextView tvNhisWait2, TextView tvNhisWait3, TextView tvSimpleAuthWait1,
      TextView tvSimpleAuthWait2, TextView tvSimpleAuthWaitText1, TextView tvSimpleAuthWaitText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSimpleAuthWaitText = clSimpleAuthWaitText;
    this.header = header;
    this.ivNhisDocument = ivNhisDocument;
    this.ivSimpleAuthWait = ivSimpleAuthWait;
    this.tvNhisWait1 = tvNhisWait1;
    this.tvNhisWait2 = tvNhisWait2;
    this.tvNhisWait3 = tvNhisWait3;
    this.tvSimpleAuthWait1 = tvSimpleAuthWait1;
    this.tvSimpleAuthWait2 = tvSimpleAuthWait2;
    this.tvSimpleAuthWaitText1 = tvSimpleAuthWaitText1;
    this.tvSimpleAuthWaitText2 = tvSimpleAuthWaitText2;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the views change only
   * when the bindings run.
   */
  public abstract void setHeaderVm(@Nullable CommonHeaderViewModel headerVm);

  @Nullable
  public CommonHeaderViewModel getHeaderVm() {
    return mHeaderVm;
  }

  public abstract void setNhisVm(@Nullable NhisViewModel nhisVm);

  @Nullable
  public NhisViewModel getNhisVm() {
    return mNhisVm;
  }

  public abstract void setVm(@Nullable NhisRequestViewModel vm);

  @Nullable
  public NhisRequestViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNhisRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNhisRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a parent end here; the others use the no-parent variant
    // below.
    return ViewDataBinding.<FragmentNhisRequestBinding>inflateInternal(inflater, R.layout.fragment_nhis_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNhisRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNhisRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNhisRequestBinding>inflateInternal(inflater, R.layout.fragment_nhis_request, null, false, component);
  }

  public static FragmentNhisRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNhisRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNhisRequestBinding)bind(component, view, R.layout.fragment_nhis_request);
  }
}
