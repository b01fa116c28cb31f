/*
 * Declares the view fields and the item variable for the os_item_paper layout: one image, ten
 * TextViews and a divider View, plus an ItemOfflinePaper model. setItem is left to a subclass,
 * which decides how the model reaches the views. getItem returns whatever was last stored in
 * mItem. The static inflate and bind overloads all route to the library with this layout id and
 * use DataBindingUtil.getDefaultComponent() when no component is supplied.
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
import com.zenreren.aikfc.newoutschool.vm.ItemOfflinePaper;

public abstract class OsItemPaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftPaperBg;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvCommonNum;

  @NonNull
  public final TextView tvCoverLeft;

  @NonNull
  public final TextView tvCoverValue;

  @NonNull
  public final TextView tvDifficultLeft;

  @NonNull
  public final TextView tvDifficultValue;

  @NonNull
  public final TextView tvEffectiveLeft;

  @NonNull
  public final TextView tvEffectiveValue;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final View viewLine;

  @Bindable
  protected ItemOfflinePaper mItem;

  protected OsItemPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftPaperBg, TextView tvCommon, TextView tvCommonNum, TextView tvCoverLeft,
      TextView tvCoverValue, TextView tvDifficultLeft, TextView tvDifficultValue,
      TextView tvEffectiveLeft, TextView tvEffectiveValue, TextView tvExport, TextView tvPaperName,
      View viewLine) {
    // The base constructor receives _localFieldCount, the number of observable slots the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftPaperBg = ivLeftPaperBg;
    this.tvCommon = tvCommon;
    this.tvCommonNum = tvCommonNum;
    this.tvCoverLeft = tvCoverLeft;
    this.tvCoverValue = tvCoverValue;
    this.tvDifficultLeft = tvDifficultLeft;
    this.tvDifficultValue = tvDifficultValue;
    this.tvEffectiveLeft = tvEffectiveLeft;
    this.tvEffectiveValue = tvEffectiveValue;
    this.tvExport = tvExport;
    this.tvPaperName = tvPaperName;
    this.viewLine = viewLine;
  }

  /**
   * This method is abstract, so the concrete binding decides how the item is stored and when the
   * views refresh.
   */
  public abstract void setItem(@Nullable ItemOfflinePaper item);

  @Nullable
  public ItemOfflinePaper getItem() {
    // Returns null before any item is set.
    return mItem;
  }

  @NonNull
  public static OsItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates os_item_paper under root and attaches it only if attachToRoot is true; root may be
    // null.
    return ViewDataBinding.<OsItemPaperBinding>inflateInternal(inflater, R.layout.os_item_paper, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached.
    return ViewDataBinding.<OsItemPaperBinding>inflateInternal(inflater, R.layout.os_item_paper, null, false, component);
  }

  public static OsItemPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from os_item_paper rather than inflating a new one.
    return (OsItemPaperBinding)bind(component, view, R.layout.os_item_paper);
  }
}
