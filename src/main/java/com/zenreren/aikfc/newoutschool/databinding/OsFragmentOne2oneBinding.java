/*
 * Declares the typed view fields of the os_fragment_one2one layout and the static ways to get a
 * binding for it. The inflate variants go through inflateInternal, either under a given parent or
 * with none. bind wraps a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil's default component. A subclass constructor receives the views in a fixed order
 * and stores them in final fields.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;

/**
 * Data-binding base for os_fragment_one2one: the one-to-one page with its privilege grid, function
 * list and buy button.
 */
public abstract class OsFragmentOne2oneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerFunction;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvGridTitleTv1;

  @NonNull
  public final TextView tvGridTitleTv2;

  @NonNull
  public final View viewBuyNow;

  /**
   * The views arrive in parameter order, which the subclass fills from slots 1 to 7.
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected OsFragmentOne2oneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFunction, RecyclerView recyclerGrid, TextView tvBuyNow,
      TextView tvBuyNum, TextView tvGridTitleTv1, TextView tvGridTitleTv2, View viewBuyNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFunction = recyclerFunction;
    this.recyclerGrid = recyclerGrid;
    this.tvBuyNow = tvBuyNow;
    this.tvBuyNum = tvBuyNum;
    this.tvGridTitleTv1 = tvGridTitleTv1;
    this.tvGridTitleTv2 = tvGridTitleTv2;
    this.viewBuyNow = viewBuyNow;
  }

  @NonNull
  public static OsFragmentOne2oneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component leaves the overload below as the one place that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOne2oneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsFragmentOne2oneBinding>inflateInternal(inflater, R.layout.os_fragment_one2one, root, attachToRoot, component);
  }

  @NonNull
  public static OsFragmentOne2oneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOne2oneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated unattached, so the caller must add it to a view tree.
    return ViewDataBinding.<OsFragmentOne2oneBinding>inflateInternal(inflater, R.layout.os_fragment_one2one, null, false, component);
  }

  public static OsFragmentOne2oneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFragmentOne2oneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view is expected to come from.
    return (OsFragmentOne2oneBinding)bind(component, view, R.layout.os_fragment_one2one);
  }
}
