/*
 * Declares the data-binding type for a full option row. Its two option buttons, index label,
 * content text and row container are each exposed as a public view field. The presenter and option
 * bean are bindable variables stored in protected fields, and the subclass implements the setters,
 * which schedule the rebind that writes the views. The inflate and bind overloads resolve layout
 * ev_view_item_option through ViewDataBinding, defaulting the component when none is passed.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.EvOptionBean;
import com.zenreren.answer.view.fragment.option.adapter.ItemPresenter;

public abstract class EvViewItemOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOption1;

  @NonNull
  public final TextView btnOption2;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView viewStub;

  /**
   * Target of the click callbacks on the row and its buttons; the subclass skips clicks while it
   * is null.
   */
  @Bindable
  protected ItemPresenter mPresenter;

  /**
   * Supplies the option text and index written to the row; a null item leaves them null.
   */
  @Bindable
  protected EvOptionBean mItem;

  /**
   * Receives the views in the order the subclass maps them from the layout, and each field is
   * marked non-null.
   */
  protected EvViewItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOption1, TextView btnOption2, LinearLayout llItem, RelativeLayout rlOption,
      TextView tvContent, TextView tvIndex, TextView tvOption1, TextView viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.llItem = llItem;
    this.rlOption = rlOption;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
    this.tvOption1 = tvOption1;
    this.viewStub = viewStub;
  }

  public abstract void setPresenter(@Nullable ItemPresenter presenter);

  @Nullable
  public ItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable EvOptionBean item);

  @Nullable
  public EvOptionBean getItem() {
    return mItem;
  }

  @NonNull
  public static EvViewItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EvViewItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvViewItemOptionBinding>inflateInternal(inflater, R.layout.ev_view_item_option, root, attachToRoot, component);
  }

  @NonNull
  public static EvViewItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EvViewItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached row, so the caller adds the root to a parent itself.
    return ViewDataBinding.<EvViewItemOptionBinding>inflateInternal(inflater, R.layout.ev_view_item_option, null, false, component);
  }

  public static EvViewItemOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static EvViewItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the view to be the root of an ev_view_item_option layout.
    return (EvViewItemOptionBinding)bind(component, view, R.layout.ev_view_item_option);
  }
}
