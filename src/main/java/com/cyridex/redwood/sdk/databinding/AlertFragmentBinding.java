/*
 * Abstract binding for the alert_fragment layout: it holds the views that carry ids plus the
 * bindable AlertViewModel. Its static factories inflate or bind that layout and return the
 * instance the data binding library builds for it. Every inflate overload ends in inflateInternal
 * with the same layout id, differing only in parent, attach flag and binding component; the bind
 * overloads wrap a view that is already inflated.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.ui.AlertViewModel;

public abstract class AlertFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigned through setVm, which also marks the view model dirty and schedules a rebind; writing
   * the field directly does neither.
   */
  @Bindable
  protected AlertViewModel mVm;

  protected AlertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtn, ConstraintLayout clContent, TextView tvBtnCancel,
      TextView tvBtnConfirm, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtn = clBtn;
    this.clContent = clContent;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable AlertViewModel vm);

  @Nullable
  public AlertViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not attached and no parent layout params are applied.
   */
  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, null, false, component);
  }

  /**
   * Uses the default binding component set through DataBindingUtil.
   */
  public static AlertFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlertFragmentBinding)bind(component, view, R.layout.alert_fragment);
  }
}
