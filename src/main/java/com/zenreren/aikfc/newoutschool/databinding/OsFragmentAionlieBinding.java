/*
 * Declares typed references to the views of the os_fragment_aionlie layout and the static entry
 * points that produce them. There are nineteen references: title icons, two RecyclerViews, text
 * views and four plain Views. Every inflate overload ends in inflateInternal with that one layout
 * resource, and every bind overload casts the result of the base bind call. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The fields are final and set once in the
 * constructor, so a subclass must supply every view when it is built.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsFragmentAionlieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBasicTitleIcon;

  @NonNull
  public final ImageView ivLuxuryTitleIcon;

  @NonNull
  public final RecyclerView recyclerFunction;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final TextView tvBaseDes;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvComboTitle;

  @NonNull
  public final TextView tvFreeExper;

  @NonNull
  public final TextView tvFunctionTitle;

  @NonNull
  public final TextView tvGridTitleTv1;

  @NonNull
  public final TextView tvGridTitleTv2;

  @NonNull
  public final TextView tvGridTitleTv3;

  @NonNull
  public final TextView tvLuxuryDes;

  @NonNull
  public final TextView tvLuxuryTitle;

  @NonNull
  public final View viewBase;

  @NonNull
  public final View viewBuyNow;

  @NonNull
  public final View viewFreeExper;

  @NonNull
  public final View viewLuxury;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding. Views are assigned purely by parameter position, so swapping two arguments of
   * the same type still compiles but wires the wrong view to a field.
   */
  protected OsFragmentAionlieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBasicTitleIcon, ImageView ivLuxuryTitleIcon, RecyclerView recyclerFunction,
      RecyclerView recyclerGrid, TextView tvBaseDes, TextView tvBaseTitle, TextView tvBuyNow,
      TextView tvComboTitle, TextView tvFreeExper, TextView tvFunctionTitle, TextView tvGridTitleTv1,
      TextView tvGridTitleTv2, TextView tvGridTitleTv3, TextView tvLuxuryDes, TextView tvLuxuryTitle,
      View viewBase, View viewBuyNow, View viewFreeExper, View viewLuxury) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBasicTitleIcon = ivBasicTitleIcon;
    this.ivLuxuryTitleIcon = ivLuxuryTitleIcon;
    this.recyclerFunction = recyclerFunction;
    this.recyclerGrid = recyclerGrid;
    this.tvBaseDes = tvBaseDes;
    this.tvBaseTitle = tvBaseTitle;
    this.tvBuyNow = tvBuyNow;
    this.tvComboTitle = tvComboTitle;
    this.tvFreeExper = tvFreeExper;
    this.tvFunctionTitle = tvFunctionTitle;
    this.tvGridTitleTv1 = tvGridTitleTv1;
    this.tvGridTitleTv2 = tvGridTitleTv2;
    this.tvGridTitleTv3 = tvGridTitleTv3;
    this.tvLuxuryDes = tvLuxuryDes;
    this.tvLuxuryTitle = tvLuxuryTitle;
    this.viewBase = viewBase;
    this.viewBuyNow = viewBuyNow;
    this.viewFreeExper = viewFreeExper;
    this.viewLuxury = viewLuxury;
  }

  @NonNull
  public static OsFragmentAionlieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that set a DataBindingComponent through
    // DataBindingUtil get it without passing it here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentAionlieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate and bind must name the same resource, or the wrong binding type is looked up.
    return ViewDataBinding.<OsFragmentAionlieBinding>inflateInternal(inflater, R.layout.os_fragment_aionlie, root, attachToRoot, component);
  }

  /**
   * Creates the layout with no parent, so the returned root is detached until the caller adds it
   * to a view group.
   */
  @NonNull
  public static OsFragmentAionlieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentAionlieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, LayoutInflater builds the tree detached and ignores
    // the layout parameters declared on the layout's root element.
    return ViewDataBinding.<OsFragmentAionlieBinding>inflateInternal(inflater, R.layout.os_fragment_aionlie, null, false, component);
  }

  @NonNull
  public static OsFragmentAionlieBinding bind(@NonNull View view) {
    // The view must be the root of an os_fragment_aionlie layout, or the cast in the overload
    // below does not yield this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentAionlieBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class by layout id; the cast only holds when the binding
    // created for R.layout.os_fragment_aionlie is this type.
    return (OsFragmentAionlieBinding)bind(component, view, R.layout.os_fragment_aionlie);
  }
}
