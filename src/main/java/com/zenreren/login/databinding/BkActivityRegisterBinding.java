/*
 * Declares the typed binding for layout bk_activity_register: the view fields and nested toolbar
 * binding that a concrete subclass passes to the constructor, the presenter and viewmodel
 * variables, and static factories. The inflate overloads inflate R.layout.bk_activity_register
 * through ViewDataBinding and return the subclass instance it builds. The bind overloads wrap a
 * view tree that is already inflated. Callers then set the presenter and viewmodel so that clicks
 * and field text are wired to them.
 */
package com.zenreren.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel;
import com.zenreren.login.R;

/**
 * Binding for R.layout.bk_activity_register. Every public view field is final and set once in
 * the constructor, so these references stay fixed for the binding's life. Subclasses implement the
 * setters, and a setter must mark the binding for rebind or the views won't pick up the new value.
 */
public abstract class BkActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAgreement;

  @NonNull
  public final TextView btnPasswordLogin;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final LinearLayout llAgreement;

  /**
   * Holds the binding object of the included toolbar layout, not a raw view, so the toolbar's own
   * views and variables are reached through it.
   */
  @NonNull
  public final BkLayoutToolbarBinding rlTopbar;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Although the names start with tv, tvCode and tvPhone are EditText inputs, the same as
   * etPassword and etPassword2.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordRegisterHint;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final View viewSplitCode;

  @NonNull
  public final View viewSplitPassword;

  @NonNull
  public final View viewSplitPassword2;

  @NonNull
  public final View viewSplitPhone;

  /**
   * The getter reads this field directly; the subclass setter writes it and also schedules a
   * rebind.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Holds the viewmodel that the field text is read from and written back to; null is allowed.
   */
  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view argument is
   * stored exactly as passed, so the subclass must pass the views in this parameter order.
   */
  protected BkActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAgreement, TextView btnPasswordLogin, TextView btnPhoneLogin,
      ConstraintLayout clPassword, ConstraintLayout clPhone, EditText etPassword,
      EditText etPassword2, LinearLayout llAgreement, BkLayoutToolbarBinding rlTopbar,
      TextView tvAgreement, EditText tvCode, TextView tvGetCode, TextView tvPassword,
      TextView tvPasswordRegisterHint, EditText tvPhone, TextView tvRegister, View viewSplitCode,
      View viewSplitPassword, View viewSplitPassword2, View viewSplitPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgreement = btnAgreement;
    this.btnPasswordLogin = btnPasswordLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.clPassword = clPassword;
    this.clPhone = clPhone;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.llAgreement = llAgreement;
    this.rlTopbar = rlTopbar;
    this.tvAgreement = tvAgreement;
    this.tvCode = tvCode;
    this.tvGetCode = tvGetCode;
    this.tvPassword = tvPassword;
    this.tvPasswordRegisterHint = tvPasswordRegisterHint;
    this.tvPhone = tvPhone;
    this.tvRegister = tvRegister;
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
   * Uses DataBindingUtil's default binding component. As with LayoutInflater, attachToRoot set to
   * true adds the inflated layout to root.
   */
  @NonNull
  public static BkActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout with the given component and returns its binding cast to
   * this type.
   */
  @Deprecated
  @NonNull
  public static BkActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BkActivityRegisterBinding>inflateInternal(inflater, R.layout.bk_activity_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root is not attached to anything.
   */
  @NonNull
  public static BkActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BkActivityRegisterBinding>inflateInternal(inflater, R.layout.bk_activity_register, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from bk_activity_register, because the lookup is
   * done by that layout id.
   */
  @NonNull
  public static BkActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BkActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view through the layout id and casts it to this type.
    return (BkActivityRegisterBinding)bind(component, view, R.layout.bk_activity_register);
  }
}
