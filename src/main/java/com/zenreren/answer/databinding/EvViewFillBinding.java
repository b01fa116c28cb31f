/*
 * Declares the data-binding type for the fill layout, whose only exposed child is an
 * InteractWebView. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the ev_view_fill layout ID, and those build the concrete subclass. The
 * three-argument and single-argument forms just supply DataBindingUtil.getDefaultComponent() as
 * the component.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;

public abstract class EvViewFillBinding extends ViewDataBinding {
  @NonNull
  public final InteractWebView interactWv;

  /**
   * Only stores the web view; the component, root and local field count are passed unchanged to
   * ViewDataBinding.
   */
  protected EvViewFillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InteractWebView interactWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interactWv = interactWv;
  }

  @NonNull
  public static EvViewFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EvViewFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvViewFillBinding>inflateInternal(inflater, R.layout.ev_view_fill, root, attachToRoot, component);
  }

  @NonNull
  public static EvViewFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EvViewFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<EvViewFillBinding>inflateInternal(inflater, R.layout.ev_view_fill, null, false, component);
  }

  @NonNull
  public static EvViewFillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static EvViewFillBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from ev_view_fill, because the base bind picks the
    // binding type from the layout ID given here.
    return (EvViewFillBinding)bind(component, view, R.layout.ev_view_fill);
  }
}
