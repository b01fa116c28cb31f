/*
 * Declares the data binding for the activity_out_main layout, with fields for a tab indicator, a
 * MyViewPager and five AlphaTabView tabs. Each static factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_out_main. The
 * protected constructor receives the views from a subclass such as ActivityOutMainBindingImpl.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.widget.MyViewPager;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public abstract class ActivityOutMainBinding extends ViewDataBinding {
  @NonNull
  public final AlphaTabsIndicator alphaIndicator;
  
  @NonNull
  public final MyViewPager mViewPager;
  
  @NonNull
  public final AlphaTabView tb1;
  
  @NonNull
  public final AlphaTabView tb2;
  
  @NonNull
  public final AlphaTabView tb3;
  
  @NonNull
  public final AlphaTabView tb4;
  
  @NonNull
  public final AlphaTabView tb5;
  
  /**
   * _localFieldCount is the number of observable fields the base class tracks for change
   * listeners; ActivityOutMainBindingImpl passes 0.
   */
  protected ActivityOutMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlphaTabsIndicator alphaIndicator, MyViewPager mViewPager, AlphaTabView tb1, AlphaTabView tb2,
      AlphaTabView tb3, AlphaTabView tb4, AlphaTabView tb5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaIndicator = alphaIndicator;
    this.mViewPager = mViewPager;
    this.tb1 = tb1;
    this.tb2 = tb2;
    this.tb3 = tb3;
    this.tb4 = tb4;
    this.tb5 = tb5;
  }

  @NonNull
  public static ActivityOutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and attaching are both left to inflateInternal, which receives the caller's
    // attachToRoot flag unchanged.
    return ViewDataBinding.<ActivityOutMainBinding>inflateInternal(inflater, R.layout.activity_out_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.<ActivityOutMainBinding>inflateInternal(inflater, R.layout.activity_out_main, null, false, component);
  }

  public static ActivityOutMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells data binding which binding to build for the view, and the cast assumes
    // the result is of this type.
    return (ActivityOutMainBinding)bind(component, view, R.layout.activity_out_main);
  }
}
