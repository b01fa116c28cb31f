/*
 * Declares the binding for the os_paper_ongoing layout. It exposes thirteen views as fields: four
 * ImageViews, including viewBg, and nine TextViews. Unlike the item bindings, its variable is a
 * bindable PaperOngoingVM named vm rather than an item. The subclass's setVm decides which views
 * react to the model. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * layout id. The bind overloads cast what bind(component, view, layoutId) returns, and overloads
 * without a component pass DataBindingUtil's default component.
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
import com.zenreren.aikfc.newoutschool.vm.PaperOngoingVM;

public abstract class OsPaperOngoingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBgGree;

  @NonNull
  public final ImageView ivBgOrange;

  @NonNull
  public final ImageView ivBgRed;

  /**
   * Exposed as a TextView, so any click handling is wired by callers through this field.
   */
  @NonNull
  public final TextView tvBtnStart;

  @NonNull
  public final TextView tvEffectiveValue;

  @NonNull
  public final TextView tvGreeTitle;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvIndexValue;

  @NonNull
  public final TextView tvKnowledgeValue;

  @NonNull
  public final TextView tvOrangeTitle;

  @NonNull
  public final TextView tvPaperDesc;

  @NonNull
  public final TextView tvRedTitle;

  /**
   * Typed as an ImageView here, unlike the plain View of the same name in the trait binding, so
   * image methods are available without a cast.
   */
  @NonNull
  public final ImageView viewBg;

  /**
   * Holds the last model given to setVm and is returned by getVm; it is null until setVm is
   * called.
   */
  @Bindable
  protected PaperOngoingVM mVm;

  /**
   * Subclasses must pass views in this parameter order; each value is stored in the field of the
   * same name, and swapping two of the same type compiles but mislabels them.
   */
  protected OsPaperOngoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgGree, ImageView ivBgOrange, ImageView ivBgRed, TextView tvBtnStart,
      TextView tvEffectiveValue, TextView tvGreeTitle, TextView tvIndexTitle, TextView tvIndexValue,
      TextView tvKnowledgeValue, TextView tvOrangeTitle, TextView tvPaperDesc, TextView tvRedTitle,
      ImageView viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgGree = ivBgGree;
    this.ivBgOrange = ivBgOrange;
    this.ivBgRed = ivBgRed;
    this.tvBtnStart = tvBtnStart;
    this.tvEffectiveValue = tvEffectiveValue;
    this.tvGreeTitle = tvGreeTitle;
    this.tvIndexTitle = tvIndexTitle;
    this.tvIndexValue = tvIndexValue;
    this.tvKnowledgeValue = tvKnowledgeValue;
    this.tvOrangeTitle = tvOrangeTitle;
    this.tvPaperDesc = tvPaperDesc;
    this.tvRedTitle = tvRedTitle;
    this.viewBg = viewBg;
  }

  /**
   * Implementations store the model and schedule whatever rebinds the layout needs.
   */
  public abstract void setVm(@Nullable PaperOngoingVM vm);

  @Nullable
  public PaperOngoingVM getVm() {
    return mVm;
  }

  @NonNull
  public static OsPaperOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsPaperOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the view to root, and a null root means no parent layout params are
    // applied.
    return ViewDataBinding.<OsPaperOngoingBinding>inflateInternal(inflater, R.layout.os_paper_ongoing, root, attachToRoot, component);
  }

  @NonNull
  public static OsPaperOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view that the caller must add to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsPaperOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view without a parent.
    return ViewDataBinding.<OsPaperOngoingBinding>inflateInternal(inflater, R.layout.os_paper_ongoing, null, false, component);
  }

  public static OsPaperOngoingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsPaperOngoingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from os_paper_ongoing.
    return (OsPaperOngoingBinding)bind(component, view, R.layout.os_paper_ongoing);
  }
}
