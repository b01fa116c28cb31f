/*
 * Declares the typed binding for layout bk_activity_reset_password: the view fields and nested
 * toolbar binding that a concrete subclass passes to the constructor, the presenter and viewmodel
 * variables, and static factories. The inflate overloads inflate that layout through
 * ViewDataBinding, and the bind overloads wrap a tree that is already inflated. The getters return
 * whatever the subclass setters last stored.
 */
package com.zenreren.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel;
import com.zenreren.login.R;

/**
 * Binding for R.layout.bk_activity_reset_password. It has final, non-null view fields, a nested
 * toolbar binding, and presenter and viewmodel variables. Subclasses implement the setters so that
 * a change marks the binding for rebind.
 */
public abstract class BkActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  /**
   * Holds the binding object of the included toolbar layout, not a raw view, so the toolbar's
   * views and variables are reached through it.
   */
  @NonNull
  public final BkLayoutToolbarBinding rlTopbar;

  /**
   * Although the names start with tv, tvCode and tvPhone are EditText inputs.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPasswordResetHint;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final View viewSplitCode;

  @NonNull
  public final View viewSplitPassword;

  @NonNull
  public final View viewSplitPassword2;

  @NonNull
  public final View viewSplitPhone;

  /**
   * Written by the subclass setter, which also schedules a rebind; null is allowed.
   */
  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view is stored as
   * passed, so the subclass must pass the views in this parameter order.
   */
  protected BkActivityResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, EditText etPassword, EditText etPassword2,
      BkLayoutToolbarBinding rlTopbar, EditText tvCode, TextView tvGetCode,
      TextView tvPasswordResetHint, EditText tvPhone, TextView tvResetPassword, View viewSplitCode,
      View viewSplitPassword, View viewSplitPassword2, View viewSplitPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.rlTopbar = rlTopbar;
    this.tvCode = tvCode;
    this.tvGetCode = tvGetCode;
    this.tvPasswordResetHint = tvPasswordResetHint;
    this.tvPhone = tvPhone;
    this.tvResetPassword = tvResetPassword;
    this.viewSplitCode = viewSplitCode;
    this.viewSplitPassword = viewSplitPassword;
    this.viewSplitPassword2 = viewSplitPassword2;
    this.viewSplitPhone = viewSplitPhone;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated layout is
   * added to root.
   */
  @NonNull
  public static BkActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout with the given component and returns its binding cast to
   * this type.
   */
  @Deprecated
  @NonNull
  public static BkActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BkActivityResetPasswordBinding>inflateInternal(inflater, R.layout.bk_activity_reset_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root is not attached.
   */
  @NonNull
  public static BkActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BkActivityResetPasswordBinding>inflateInternal(inflater, R.layout.bk_activity_reset_password, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from bk_activity_reset_password, because the
   * lookup is done by that layout id.
   */
  @NonNull
  public static BkActivityResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id and casts it to this type.
    return (BkActivityResetPasswordBinding)bind(component, view, R.layout.bk_activity_reset_password);
  }
}
