/*
 * Declares the data-binding type for the ev_fragment_single layout, which holds its
 * OptionComponent child; EvFragmentSingleBindingImpl holds the dirty-flag logic. The inflate
 * overloads go through ViewDataBinding.inflateInternal with this layout ID, and the bind overloads
 * go through ViewDataBinding.bind. The overloads that take no component fill it in with
 * DataBindingUtil.getDefaultComponent().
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
import com.zenreren.answer.component.OptionComponent;

public abstract class EvFragmentSingleBinding extends ViewDataBinding {
  @NonNull
  public final OptionComponent optionComponent;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks;
   * EvFragmentSingleBindingImpl passes zero.
   */
  protected EvFragmentSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionComponent optionComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionComponent = optionComponent;
  }

  @NonNull
  public static EvFragmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID and returns the binding created for the new
    // view, typed here as EvFragmentSingleBinding.
    return ViewDataBinding.<EvFragmentSingleBinding>inflateInternal(inflater, R.layout.ev_fragment_single, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view has no parent, and the
    // caller must add it to a container.
    return ViewDataBinding.<EvFragmentSingleBinding>inflateInternal(inflater, R.layout.ev_fragment_single, null, false, component);
  }

  public static EvFragmentSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvFragmentSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type for callers.
    return (EvFragmentSingleBinding)bind(component, view, R.layout.ev_fragment_single);
  }
}
