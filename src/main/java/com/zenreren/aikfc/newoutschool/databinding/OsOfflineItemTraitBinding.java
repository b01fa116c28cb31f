/*
 * Declares the binding for the os_offline_item_trait layout: one ImageView, eight TextViews, a
 * plain background View, and a bindable OfflineTraitBean. Filling those views from the bean is
 * left to the subclass's setItem. The inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout id. The bind overloads cast what bind(component, view, layoutId) returns;
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.bean.OfflineTraitBean;

public abstract class OsOfflineItemTraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvCommonNum;

  @NonNull
  public final TextView tvDifficult;

  @NonNull
  public final TextView tvDifficultNum;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvReceiverNum;

  @NonNull
  public final TextView tvTraitName;

  @NonNull
  public final TextView tvUserExclusive;

  /**
   * Typed as a plain View, so only View methods such as background or visibility are available
   * without a cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * Holds the last bean given to setItem and is returned by getItem; it is null until then.
   */
  @Bindable
  protected OfflineTraitBean mItem;

  /**
   * Subclasses must pass the views in exactly this order, because each parameter is assigned to
   * the field of the same name.
   */
  protected OsOfflineItemTraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftIcon, TextView tvCommon, TextView tvCommonNum, TextView tvDifficult,
      TextView tvDifficultNum, TextView tvReceiver, TextView tvReceiverNum, TextView tvTraitName,
      TextView tvUserExclusive, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftIcon = ivLeftIcon;
    this.tvCommon = tvCommon;
    this.tvCommonNum = tvCommonNum;
    this.tvDifficult = tvDifficult;
    this.tvDifficultNum = tvDifficultNum;
    this.tvReceiver = tvReceiver;
    this.tvReceiverNum = tvReceiverNum;
    this.tvTraitName = tvTraitName;
    this.tvUserExclusive = tvUserExclusive;
    this.viewBg = viewBg;
  }

  /**
   * Implementations store the bean and schedule the rebind that copies its counts into the text
   * views.
   */
  public abstract void setItem(@Nullable OfflineTraitBean item);

  @Nullable
  public OfflineTraitBean getItem() {
    return mItem;
  }

  @NonNull
  public static OsOfflineItemTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsOfflineItemTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated view to root. A null root gives no parent layout params.
    return ViewDataBinding.<OsOfflineItemTraitBinding>inflateInternal(inflater, R.layout.os_offline_item_trait, root, attachToRoot, component);
  }

  @NonNull
  public static OsOfflineItemTraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view that the caller must add to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsOfflineItemTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the view without a parent.
    return ViewDataBinding.<OsOfflineItemTraitBinding>inflateInternal(inflater, R.layout.os_offline_item_trait, null, false, component);
  }

  public static OsOfflineItemTraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsOfflineItemTraitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from os_offline_item_trait.
    return (OsOfflineItemTraitBinding)bind(component, view, R.layout.os_offline_item_trait);
  }
}
