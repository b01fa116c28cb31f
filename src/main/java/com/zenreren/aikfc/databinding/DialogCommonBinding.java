/*
 * Declares the data-binding base type for the common dialog layout: five views fixed at
 * construction, plus a bindable Presenter. Every static inflate and bind method routes to
 * ViewDataBinding's inflateInternal or bind with R.layout.dialog_common. They use the default
 * binding component unless the caller passes one. The concrete subclass that comes back decides
 * how setPresenter reaches the views.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.dialog.Presenter;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View spiltBpttomV;

  @NonNull
  public final View spiltHeadV;

  @NonNull
  public final TextView titleTv;

  /**
   * Only a subclass's setPresenter writes this field; getPresenter returns it without taking any
   * lock.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields this binding watches. The implementing
   * subclass passes 0.
   */
  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTv, TextView contentTv, View spiltBpttomV, View spiltHeadV,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.spiltBpttomV = spiltBpttomV;
    this.spiltHeadV = spiltHeadV;
    this.titleTv = titleTv;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's attachToRoot is passed through unchanged, so root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast assumes the view was inflated from dialog_common, because ViewDataBinding.bind is
    // asked to bind it as that layout.
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}
