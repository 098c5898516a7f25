/*
 * Typed holder for the three views of the custom_webview_dialog layout: a close button, a loading
 * bar and a WebView, each set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). bind attaches to a view that is already
 * inflated instead of inflating a new one.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyridex.redwood.sdk.R;

public abstract class CustomWebviewDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final WebView webview;

  /**
   * Takes the views the subclass has already located; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected CustomWebviewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, ContentLoadingProgressBar pbLoading, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.pbLoading = pbLoading;
    this.webview = webview;
  }

  @NonNull
  public static CustomWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomWebviewDialogBinding>inflateInternal(inflater, R.layout.custom_webview_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomWebviewDialogBinding>inflateInternal(inflater, R.layout.custom_webview_dialog, null, false, component);
  }

  public static CustomWebviewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomWebviewDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (CustomWebviewDialogBinding)bind(component, view, R.layout.custom_webview_dialog);
  }
}
