/*
 * Abstract binding for the custom_progress_dialog layout, exposing only its
 * ContentLoadingProgressBar and no bindable variables. Every inflate overload resolves to
 * inflateInternal with that layout id, differing in parent, attach flag and binding component,
 * while the bind overloads wrap a view already inflated from it. The overloads that take no
 * component fall back to DataBindingUtil's default component.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyridex.redwood.sdk.R;

public abstract class CustomProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  protected CustomProgressDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLoadingProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomProgressDialogBinding>inflateInternal(inflater, R.layout.custom_progress_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
   */
  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomProgressDialogBinding>inflateInternal(inflater, R.layout.custom_progress_dialog, null, false, component);
  }

  public static CustomProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomProgressDialogBinding)bind(component, view, R.layout.custom_progress_dialog);
  }
}
