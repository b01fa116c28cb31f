/*
 * Declares the data-binding type for the child-question item layout, exposing its
 * ReadingMatchQueseBodyView and a bindable Child variable. Concrete behaviour, including how
 * setItem stores the item, lives in a subclass. The static inflate and bind overloads all route
 * through ViewDataBinding helpers, using either the default component or one the caller supplies.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.widget.combinationView.ReadingMatchQueseBodyView;

public abstract class EvViewChildAskBinding extends ViewDataBinding {
  @NonNull
  public final ReadingMatchQueseBodyView tvChildAsk;

  /**
   * Holds the current Child; getItem returns it directly, and it stays null until setItem is
   * called.
   */
  @Bindable
  protected Child mItem;

  protected EvViewChildAskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReadingMatchQueseBodyView tvChildAsk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChildAsk = tvChildAsk;
  }

  public abstract void setItem(@Nullable Child item);

  @Nullable
  public Child getItem() {
    return mItem;
  }

  @NonNull
  public static EvViewChildAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewChildAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ev_view_child_ask and returns the binding typed for it, honoring
    // root and attachToRoot as given.
    return ViewDataBinding.<EvViewChildAskBinding>inflateInternal(inflater, R.layout.ev_view_child_ask, root, attachToRoot, component);
  }

  @NonNull
  public static EvViewChildAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewChildAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvViewChildAskBinding>inflateInternal(inflater, R.layout.ev_view_child_ask, null, false, component);
  }

  public static EvViewChildAskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvViewChildAskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id ev_view_child_ask, which ties the general binding returned
    // by ViewDataBinding.bind to this type.
    return (EvViewChildAskBinding)bind(component, view, R.layout.ev_view_child_ask);
  }
}
