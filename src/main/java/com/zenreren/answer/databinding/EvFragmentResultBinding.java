/*
 * Holds the result screen's data-binding layout: four RelativeLayout sections and a Presenter
 * variable exposed for binding expressions. The class is abstract, and setPresenter is left to a
 * subclass. The inflate overloads go through ViewDataBinding.inflateInternal with the layout
 * resource and a binding component. The bind overloads cast what the library's bind returns for an
 * existing view, and the component-less versions fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.view.base.Presenter;

public abstract class EvFragmentResultBinding extends ViewDataBinding {
  @Bindable
  protected Presenter mPresenter;

  @NonNull
  public final RelativeLayout fmResult1;

  @NonNull
  public final RelativeLayout fmResult2;

  @NonNull
  public final RelativeLayout fmResult3;

  @NonNull
  public final RelativeLayout fmResultTop;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields, and the four section views are stored as given.
   */
  protected EvFragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fmResult1, RelativeLayout fmResult2, RelativeLayout fmResult3,
      RelativeLayout fmResultTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmResult1 = fmResult1;
    this.fmResult2 = fmResult2;
    this.fmResult3 = fmResult3;
    this.fmResultTop = fmResultTop;
  }

  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract here, so the concrete subclass decides how setting the presenter updates mPresenter
   * and the bound views.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @NonNull
  public static EvFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ev_fragment_result through DataBindingUtil and returns the binding
    // registered for that layout. This is why the result can be typed as this abstract class.
    return ViewDataBinding.<EvFragmentResultBinding>inflateInternal(inflater, R.layout.ev_fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the layout is inflated with no parent and is not attached.
    return ViewDataBinding.<EvFragmentResultBinding>inflateInternal(inflater, R.layout.ev_fragment_result, null, false, component);
  }

  public static EvFragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvFragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from ev_fragment_result, since the binding returned is
    // the one registered for that layout id.
    return (EvFragmentResultBinding) bind(component, view, R.layout.ev_fragment_result);
  }
}
