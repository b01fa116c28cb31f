/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the
 * os_fragment_aioffline_unlock layout. The static inflate and bind methods resolve that layout
 * through ViewDataBinding, and the returned subclass passes both views to the protected
 * constructor. No bindable variable is declared, so callers use the two fields directly, for
 * example to set an adapter on recyclerData.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class OsFragmentAiofflineUnlockBinding extends ViewDataBinding {
  /**
   * Both fields are final and marked non-null, so code holding the binding can use them without
   * lookups or null checks.
   */
  @NonNull
  public final RecyclerView recyclerData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register;
   * the two views must arrive in this parameter order.
   */
  protected OsFragmentAiofflineUnlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerData, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerData = recyclerData;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static OsFragmentAiofflineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OsFragmentAiofflineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller attaches getRoot() itself, for example by returning it
    // from a Fragment's onCreateView.
    return ViewDataBinding.<OsFragmentAiofflineUnlockBinding>inflateInternal(inflater, R.layout.os_fragment_aioffline_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static OsFragmentAiofflineUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OsFragmentAiofflineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent drops the root's layout_* attributes until it is added to a
    // container.
    return ViewDataBinding.<OsFragmentAiofflineUnlockBinding>inflateInternal(inflater, R.layout.os_fragment_aioffline_unlock, null, false, component);
  }

  @NonNull
  public static OsFragmentAiofflineUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OsFragmentAiofflineUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the Data Binding mapper for R.layout.os_fragment_aioffline_unlock.
    return (OsFragmentAiofflineUnlockBinding)bind(component, view, R.layout.os_fragment_aioffline_unlock);
  }
}
