/*
 * Holds typed references to the login layout's views, the binding of its included toolbar, and two
 * bindable variables: a Presenter and a LoginViewModel. Each static inflate and bind factory
 * routes into ViewDataBinding.inflateInternal or bind with R.layout.bk_activity_login, so callers
 * get the binding object the data binding library creates for that layout. The presenter and
 * viewmodel setters are abstract here; BkActivityLoginBindingImpl implements them and writes the
 * protected fields that the getters return. Callers create the binding, set both variables, and
 * then work with the screen through the public view fields.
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

public abstract class BkActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAccountLogin;

  @NonNull
  public final ImageView btnAgreement;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ImageView ivLoginIcon;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final LinearLayout llAgreement;

  /**
   * Backing field for the presenter variable. getPresenter returns it as-is, so it is null until a
   * subclass's setPresenter assigns it.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Backing field for the viewmodel variable, assigned by a subclass's setViewmodel. Until then it
   * is null, and getViewmodel returns null.
   */
  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * The included toolbar is held as its own binding object rather than as a plain view, so its
   * variables and lifecycle must be passed on to it separately.
   */
  @NonNull
  public final BkLayoutToolbarBinding rlTopbar;

  @NonNull
  public final EditText tvAccount;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvPhoneLoginHint;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final View viewSplitAccount;

  @NonNull
  public final View viewSplitCode;

  @NonNull
  public final View viewSplitPassword;

  @NonNull
  public final View viewSplitPhone;

  /**
   * The views arrive already resolved from the inflated layout, and each is stored once in a final
   * field. _localFieldCount sizes the base class's table of observed fields; the implementation
   * subclass passes 6.
   */
  protected BkActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAccountLogin, ImageView btnAgreement, TextView btnPhoneLogin,
      ConstraintLayout clAccount, ConstraintLayout clPhone, ImageView ivLoginIcon,
      ImageView ivShowPwd, LinearLayout llAgreement, BkLayoutToolbarBinding rlTopbar,
      EditText tvAccount, TextView tvAccountLogin, TextView tvAgreement, TextView tvChangeAccount,
      TextView tvChangePhone, EditText tvCode, TextView tvForgetPassword, TextView tvGetCode,
      EditText tvPassword, EditText tvPhone, TextView tvPhoneLogin, TextView tvPhoneLoginHint,
      TextView tvRegister, View viewSplitAccount, View viewSplitCode, View viewSplitPassword,
      View viewSplitPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountLogin = btnAccountLogin;
    this.btnAgreement = btnAgreement;
    this.btnPhoneLogin = btnPhoneLogin;
    this.clAccount = clAccount;
    this.clPhone = clPhone;
    this.ivLoginIcon = ivLoginIcon;
    this.ivShowPwd = ivShowPwd;
    this.llAgreement = llAgreement;
    this.rlTopbar = rlTopbar;
    this.tvAccount = tvAccount;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgreement = tvAgreement;
    this.tvChangeAccount = tvChangeAccount;
    this.tvChangePhone = tvChangePhone;
    this.tvCode = tvCode;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetCode = tvGetCode;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvPhoneLoginHint = tvPhoneLoginHint;
    this.tvRegister = tvRegister;
    this.viewSplitAccount = viewSplitAccount;
    this.viewSplitCode = viewSplitCode;
    this.viewSplitPassword = viewSplitPassword;
    this.viewSplitPhone = viewSplitPhone;
  }

  /**
   * An implementation must store the value in mPresenter, because getPresenter reads that field
   * directly.
   */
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
   * Uses the default binding component. As with LayoutInflater.inflate, root supplies layout
   * parameters, and with attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static BkActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static BkActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory can only produce a binding for
    // bk_activity_login.
    return ViewDataBinding.<BkActivityLoginBinding>inflateInternal(inflater, R.layout.bk_activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static BkActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static BkActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag are what make the parentless overload above work.
    return ViewDataBinding.<BkActivityLoginBinding>inflateInternal(inflater, R.layout.bk_activity_login, null, false, component);
  }

  /**
   * For a view tree already inflated from bk_activity_login; the view must be that layout's root
   * for the binding to map its views.
   */
  public static BkActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static BkActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast here, so the layout id must correspond to this binding type.
    return (BkActivityLoginBinding)bind(component, view, R.layout.bk_activity_login);
  }
}
