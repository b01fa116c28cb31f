/*
 * Declares the three image views and one text view of the os_item_paper_tab layout as public
 * fields, and provides the static ways to get an instance. Every inflate overload ends in
 * inflateInternal with that layout id, and every bind overload ends in bind with the same id. The
 * overloads without a component use DataBindingUtil's default component. No bindable variable is
 * declared here.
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

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsItemPaperTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftBlue;

  @NonNull
  public final ImageView ivRightBlue;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final TextView tvPaperName;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the views must already have been found in
   * the inflated layout.
   */
  protected OsItemPaperTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftBlue, ImageView ivRightBlue, ImageView ivStateIcon, TextView tvPaperName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftBlue = ivLeftBlue;
    this.ivRightBlue = ivRightBlue;
    this.ivStateIcon = ivStateIcon;
    this.tvPaperName = tvPaperName;
  }

  @NonNull
  public static OsItemPaperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsItemPaperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsItemPaperTabBinding>inflateInternal(inflater, R.layout.os_item_paper_tab, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemPaperTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsItemPaperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsItemPaperTabBinding>inflateInternal(inflater, R.layout.os_item_paper_tab, null, false, component);
  }

  public static OsItemPaperTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemPaperTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from os_item_paper_tab.
    return (OsItemPaperTabBinding)bind(component, view, R.layout.os_item_paper_tab);
  }
}
