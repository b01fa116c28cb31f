/*
 * Exposes the views of the os_dialog_to_confirm layout and one bindable variable, a
 * ConfirmDialogBean, that drives some of their text. The static inflate and bind factories resolve
 * R.layout.os_dialog_to_confirm, and the subclass created there fills the view fields and
 * implements setBean. Callers set the bean after getting the binding, and getBean returns whatever
 * was last set.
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
import com.zenreren.aikfc.newoutschool.view.CustomProgress;
import com.zenreren.aikfc.newoutschool.vm.ConfirmDialogBean;

public abstract class OsDialogToConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConfirmBg;

  /**
   * Neither this class nor its implementation sets this view's progress, so progress must be
   * updated by code outside the binding.
   */
  @NonNull
  public final CustomProgress pbComplete;

  @NonNull
  public final TextView tvCertificationTitle;

  @NonNull
  public final TextView tvCompleteTitle;

  @NonNull
  public final TextView tvCurrentTitle;

  /**
   * This is the one public view whose text the implementation sets from the bean, from its
   * mPaperName field.
   */
  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvStartConfirm;

  @Bindable
  protected ConfirmDialogBean mBean;

  protected OsDialogToConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConfirmBg, CustomProgress pbComplete, TextView tvCertificationTitle,
      TextView tvCompleteTitle, TextView tvCurrentTitle, TextView tvPaperName,
      TextView tvStartConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfirmBg = ivConfirmBg;
    this.pbComplete = pbComplete;
    this.tvCertificationTitle = tvCertificationTitle;
    this.tvCompleteTitle = tvCompleteTitle;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvPaperName = tvPaperName;
    this.tvStartConfirm = tvStartConfirm;
  }

  /**
   * The implementation stores the bean, marks all bound texts dirty and schedules a rebind;
   * passing null clears those texts on the next pass.
   */
  public abstract void setBean(@Nullable ConfirmDialogBean bean);

  @Nullable
  public ConfirmDialogBean getBean() {
    // Null until setBean has been called.
    return mBean;
  }

  @NonNull
  public static OsDialogToConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OsDialogToConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<OsDialogToConfirmBinding>inflateInternal(inflater, R.layout.os_dialog_to_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static OsDialogToConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OsDialogToConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_* attributes are dropped until the view is added to one.
    return ViewDataBinding.<OsDialogToConfirmBinding>inflateInternal(inflater, R.layout.os_dialog_to_confirm, null, false, component);
  }

  @NonNull
  public static OsDialogToConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OsDialogToConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the Data Binding mapper returning this class for
    // R.layout.os_dialog_to_confirm.
    return (OsDialogToConfirmBinding)bind(component, view, R.layout.os_dialog_to_confirm);
  }
}
