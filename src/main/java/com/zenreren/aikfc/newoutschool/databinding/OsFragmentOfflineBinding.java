/*
 * Declares typed views for the os_fragment_offline layout, among them a RatingBar, two
 * RecyclerViews, text views and plain Views. It also holds one bindable AiOfflineVVM variable. The
 * variable is read through getVm but written only through the abstract setVm, so the concrete
 * subclass decides how the value is stored and what rebinding it triggers. Every inflate and bind
 * overload resolves to the same layout resource, using DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.vm.AiOfflineVVM;

public abstract class OsFragmentOfflineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBasicTitleIcon;

  @NonNull
  public final ImageView ivLuxuryTitleIcon;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerCombo;

  @NonNull
  public final RecyclerView recyclerTrait;

  @NonNull
  public final TextView tvBaseDes;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvComboTitle;

  @NonNull
  public final TextView tvFreeExper;

  @NonNull
  public final TextView tvGridTitleTv1;

  @NonNull
  public final TextView tvLuxuryDes;

  @NonNull
  public final TextView tvLuxuryTitle;

  @NonNull
  public final TextView tvTraitTitle;

  @NonNull
  public final View viewBase;

  @NonNull
  public final View viewBuyNow;

  @NonNull
  public final View viewFreeExper;

  @NonNull
  public final View viewLuxury;

  @Bindable
  protected AiOfflineVVM mVm;

  /**
   * The view references are assigned by position only. mVm is not set here, so a binding created
   * through inflate or bind has no view model until setVm is called.
   */
  protected OsFragmentOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBasicTitleIcon, ImageView ivLuxuryTitleIcon, RatingBar ratingBar,
      RecyclerView recyclerCombo, RecyclerView recyclerTrait, TextView tvBaseDes,
      TextView tvBaseTitle, TextView tvBuyNow, TextView tvBuyNum, TextView tvComboTitle,
      TextView tvFreeExper, TextView tvGridTitleTv1, TextView tvLuxuryDes, TextView tvLuxuryTitle,
      TextView tvTraitTitle, View viewBase, View viewBuyNow, View viewFreeExper, View viewLuxury) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBasicTitleIcon = ivBasicTitleIcon;
    this.ivLuxuryTitleIcon = ivLuxuryTitleIcon;
    this.ratingBar = ratingBar;
    this.recyclerCombo = recyclerCombo;
    this.recyclerTrait = recyclerTrait;
    this.tvBaseDes = tvBaseDes;
    this.tvBaseTitle = tvBaseTitle;
    this.tvBuyNow = tvBuyNow;
    this.tvBuyNum = tvBuyNum;
    this.tvComboTitle = tvComboTitle;
    this.tvFreeExper = tvFreeExper;
    this.tvGridTitleTv1 = tvGridTitleTv1;
    this.tvLuxuryDes = tvLuxuryDes;
    this.tvLuxuryTitle = tvLuxuryTitle;
    this.tvTraitTitle = tvTraitTitle;
    this.viewBase = viewBase;
    this.viewBuyNow = viewBuyNow;
    this.viewFreeExper = viewFreeExper;
    this.viewLuxury = viewLuxury;
  }

  /**
   * Accepts null; the subclass implementation decides how a null or changed value is reflected in
   * the views.
   */
  public abstract void setVm(@Nullable AiOfflineVVM vm);

  @Nullable
  public AiOfflineVVM getVm() {
    return mVm;
  }

  @NonNull
  public static OsFragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the returned binding has no view model set yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation uses R.layout. inflate and bind must name the same resource.
    return ViewDataBinding.<OsFragmentOfflineBinding>inflateInternal(inflater, R.layout.os_fragment_offline, root, attachToRoot, component);
  }

  @NonNull
  public static OsFragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree whose root-element layout
    // parameters LayoutInflater does not apply.
    return ViewDataBinding.<OsFragmentOfflineBinding>inflateInternal(inflater, R.layout.os_fragment_offline, null, false, component);
  }

  @NonNull
  public static OsFragmentOfflineBinding bind(@NonNull View view) {
    // The view must be the root of an os_fragment_offline layout for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for R.layout.os_fragment_offline is this type;
    // bind does not set the vm variable.
    return (OsFragmentOfflineBinding)bind(component, view, R.layout.os_fragment_offline);
  }
}
