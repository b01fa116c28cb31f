/*
 * Declares the data-binding type for a single-button option item whose two bindable variables are
 * a presenter and an option bean. Callers set both through setPresenter and setItem, which the
 * concrete subclass implements and which schedule a rebind; the getters read the same protected
 * fields back. The static inflate and bind overloads resolve the ev_view_item_option2 layout
 * through ViewDataBinding, using the default component unless one is given.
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
import com.zenreren.answer.model.bean.EvOptionBean;
import com.zenreren.answer.view.fragment.option.adapter.ItemPresenter;
import com.zenreren.answer.widget.EvBamButton;

public abstract class EvViewItemOption2Binding extends ViewDataBinding {
  @NonNull
  public final EvBamButton btnOption1;

  /**
   * Receives click callbacks from the button; while it is null, the subclass ignores clicks.
   */
  @Bindable
  protected ItemPresenter mPresenter;

  /**
   * Option bean shown by the button; it is read again at click time and passed to the presenter.
   */
  @Bindable
  protected EvOptionBean mItem;

  protected EvViewItemOption2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EvBamButton btnOption1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOption1 = btnOption1;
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
  public static EvViewItemOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EvViewItemOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvViewItemOption2Binding>inflateInternal(inflater, R.layout.ev_view_item_option2, root, attachToRoot, component);
  }

  @NonNull
  public static EvViewItemOption2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the layout file's root are not applied, and
    // the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EvViewItemOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvViewItemOption2Binding>inflateInternal(inflater, R.layout.ev_view_item_option2, null, false, component);
  }

  public static EvViewItemOption2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static EvViewItemOption2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from ev_view_item_option2.
    return (EvViewItemOption2Binding)bind(component, view, R.layout.ev_view_item_option2);
  }
}
