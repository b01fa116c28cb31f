/*
 * Declares the view handles, presenter slot and inflate/bind entry points for the splash layout,
 * while BkActivitySplashBindingImpl fills the three view fields from the inflated tree and handles
 * the presenter and clicks. A caller either inflates the layout or binds a view already inflated
 * from it, then sets the presenter. Until a presenter is set, taps on the login buttons do
 * nothing.
 */
package com.zenreren.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.login.R;

/**
 * Binding for R.layout.bk_activity_splash: the launcher screen. groupLogin holds the two
 * login buttons, shown when no valid token is stored; their clicks go to the presenter.
 */
public abstract class BkActivitySplashBinding extends ViewDataBinding {
  /**
   * Shown or hidden as a unit, so both login buttons change visibility together.
   */
  @NonNull
  public final Group groupLogin;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvPhoneLogin;

  /**
   * Written only through setPresenter, so that the property change is announced and a rebind is
   * requested.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * The view arguments come from the layout's mapped views, so none of the three fields is null
   * once built.
   */
  protected BkActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupLogin, TextView tvAccountLogin, TextView tvPhoneLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLogin = groupLogin;
    this.tvAccountLogin = tvAccountLogin;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  /**
   * Implemented by the layout-specific class; the presenter is read at click time, so it can be
   * set before or after the views are attached.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Delegates with the default binding component; the overloads that take a component are marked
   * deprecated, so new callers should use these.
   */
  @NonNull
  public static BkActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds for the inflated tree.
    return ViewDataBinding.<BkActivitySplashBinding>inflateInternal(inflater, R.layout.bk_activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static BkActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is never attached, and its layout params stay unresolved until the
    // caller adds it.
    return ViewDataBinding.<BkActivitySplashBinding>inflateInternal(inflater, R.layout.bk_activity_splash, null, false, component);
  }

  /**
   * For a view already inflated from bk_activity_splash, such as one set as content, rather than
   * inflating a second copy.
   */
  @NonNull
  public static BkActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (BkActivitySplashBinding)bind(component, view, R.layout.bk_activity_splash);
  }
}
