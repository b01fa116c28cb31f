/*
 * Declares the back-button handle, presenter slot and inflate/bind entry points for the toolbar
 * layout, while BkLayoutToolbarBindingImpl fills ivBack and handles the presenter and the click. A
 * screen that includes the toolbar passes its presenter on, and taps on ivBack then reach that
 * presenter. When no presenter is set, the tap is ignored.
 */
package com.zenreren.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.login.R;

/**
 * Binding for R.layout.bk_layout_toolbar, the top bar that the login, register and reset
 * password screens include as rl_topbar. Its back button reports to the presenter the including
 * screen passes on.
 */
public abstract class BkLayoutToolbarBinding extends ViewDataBinding {
  /**
   * Filled from the layout's mapped views, so it is not null once the binding is built.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Changed only through setPresenter, which announces the change and requests a rebind.
   */
  @Bindable
  protected Presenter mPresenter;

  protected BkLayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  /**
   * Implemented by the layout-specific class; the click reads the presenter at tap time.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; the overloads that take an explicit component are marked
   * deprecated.
   */
  @NonNull
  public static BkLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal builds for the inflated views.
    return ViewDataBinding.<BkLayoutToolbarBinding>inflateInternal(inflater, R.layout.bk_layout_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static BkLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root itself.
    return ViewDataBinding.<BkLayoutToolbarBinding>inflateInternal(inflater, R.layout.bk_layout_toolbar, null, false, component);
  }

  @NonNull
  public static BkLayoutToolbarBinding bind(@NonNull View view) {
    // For a root already inflated from bk_layout_toolbar, for example the included rl_topbar,
    // instead of inflating another copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkLayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (BkLayoutToolbarBinding)bind(component, view, R.layout.bk_layout_toolbar);
  }
}
