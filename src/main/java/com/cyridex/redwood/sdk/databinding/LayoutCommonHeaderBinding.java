/*
 * Declares the typed binding for the layout_common_header layout, which has an ivClose image view
 * and a tvTitle text view and is bound to a CommonHeaderViewModel. FragmentSimpleAuthInputBinding
 * holds one of these as its header field. Final view fields are set by the constructor, the
 * headerVm setter is abstract with a plain getter, and every inflate and bind overload passes the
 * layout id and a binding component into ViewDataBinding.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel;

public abstract class LayoutCommonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setHeaderVm stores a model; getHeaderVm returns it as is.
   */
  @Bindable
  protected CommonHeaderViewModel mHeaderVm;

  /**
   * Takes the views in the order ivClose then tvTitle, which the concrete subclass must match when
   * it calls this constructor.
   */
  protected LayoutCommonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  public abstract void setHeaderVm(@Nullable CommonHeaderViewModel headerVm);

  @Nullable
  public CommonHeaderViewModel getHeaderVm() {
    return mHeaderVm;
  }

  @NonNull
  public static LayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with the layout_common_header id; the forms without a parent
    // pass null and do not attach.
    return ViewDataBinding.<LayoutCommonHeaderBinding>inflateInternal(inflater, R.layout.layout_common_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonHeaderBinding>inflateInternal(inflater, R.layout.layout_common_header, null, false, component);
  }

  @NonNull
  public static LayoutCommonHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout and casts the library's general result to
    // this type.
    return (LayoutCommonHeaderBinding)bind(component, view, R.layout.layout_common_header);
  }
}
