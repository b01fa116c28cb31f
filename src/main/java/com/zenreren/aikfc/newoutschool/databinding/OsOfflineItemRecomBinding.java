/*
 * Declares the binding for the os_offline_item_recom layout: a root ConstraintLayout, two text
 * views and a bindable OfflineRecomBean. Writing that bean into the views is left to the
 * subclass's setItem. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads cast what bind(component, view, layoutId) returns; overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.bean.OfflineRecomBean;

public abstract class OsOfflineItemRecomBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, so a background or click listener set here applies to the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout clItemBg;

  @NonNull
  public final TextView tvGridContentTv2;

  @NonNull
  public final TextView tvRecomContentTv1;

  /**
   * Holds whatever the last setItem stored, and getItem reads it back; it is null until the first
   * call.
   */
  @Bindable
  protected OfflineRecomBean mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the
   * implementation passes 0.
   */
  protected OsOfflineItemRecomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemBg, TextView tvGridContentTv2, TextView tvRecomContentTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemBg = clItemBg;
    this.tvGridContentTv2 = tvGridContentTv2;
    this.tvRecomContentTv1 = tvRecomContentTv1;
  }

  /**
   * Implementations must store the bean and schedule a rebind; this class only declares the hook.
   */
  public abstract void setItem(@Nullable OfflineRecomBean item);

  @Nullable
  public OfflineRecomBean getItem() {
    return mItem;
  }

  @NonNull
  public static OsOfflineItemRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsOfflineItemRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params, and with attachToRoot set the view is also added to it.
    return ViewDataBinding.<OsOfflineItemRecomBinding>inflateInternal(inflater, R.layout.os_offline_item_recom, root, attachToRoot, component);
  }

  @NonNull
  public static OsOfflineItemRecomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsOfflineItemRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means no parent layout params are applied during inflation.
    return ViewDataBinding.<OsOfflineItemRecomBinding>inflateInternal(inflater, R.layout.os_offline_item_recom, null, false, component);
  }

  public static OsOfflineItemRecomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsOfflineItemRecomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from os_offline_item_recom.
    return (OsOfflineItemRecomBinding)bind(component, view, R.layout.os_offline_item_recom);
  }
}
