/*
 * Holds the three views of the os_item_one_fun layout, an icon and two TextViews, with no model
 * variable. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * this layout id, and fills in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsItemOneFunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount passes through to the base class as the number of observable slots.
   */
  protected OsItemOneFunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftIcon, TextView tvDes, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftIcon = ivLeftIcon;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static OsItemOneFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemOneFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates os_item_one_fun under root and attaches it only if attachToRoot is true; root may
    // be null.
    return ViewDataBinding.<OsItemOneFunBinding>inflateInternal(inflater, R.layout.os_item_one_fun, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemOneFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemOneFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is not attached to any parent.
    return ViewDataBinding.<OsItemOneFunBinding>inflateInternal(inflater, R.layout.os_item_one_fun, null, false, component);
  }

  public static OsItemOneFunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemOneFunBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from os_item_one_fun instead of inflating a new one.
    return (OsItemOneFunBinding)bind(component, view, R.layout.os_item_one_fun);
  }
}
