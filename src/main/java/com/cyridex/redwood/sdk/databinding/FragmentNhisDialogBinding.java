/*
 * Typed holder for the fragment_nhis_dialog layout, which exposes a single view, a
 * FragmentContainerView. The inflate overloads go to ViewDataBinding.inflateInternal with that
 * layout id, and the ones without a component use DataBindingUtil.getDefaultComponent(). bind
 * wraps a view that is already inflated.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cyridex.redwood.sdk.R;

public abstract class FragmentNhisDialogBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  protected FragmentNhisDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static FragmentNhisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag are passed through unchanged; with attachToRoot true the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNhisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNhisDialogBinding>inflateInternal(inflater, R.layout.fragment_nhis_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNhisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNhisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false; the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentNhisDialogBinding>inflateInternal(inflater, R.layout.fragment_nhis_dialog, null, false, component);
  }

  public static FragmentNhisDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNhisDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding finds for the view under this layout id.
    return (FragmentNhisDialogBinding)bind(component, view, R.layout.fragment_nhis_dialog);
  }
}
