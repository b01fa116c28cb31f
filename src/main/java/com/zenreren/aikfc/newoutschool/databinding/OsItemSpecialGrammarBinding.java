/*
 * Declares the views of the os_item_special_grammar layout as public fields, together with a
 * bindable SpecialGrammarBean in mData and the static inflate and bind entry points. setData is
 * abstract, so the implementing class can mark the binding dirty and schedule the title and time
 * texts to refresh. getData only returns whatever was last stored. The inflate and bind overloads
 * without a component use DataBindingUtil's default component.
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
import com.zenreren.aikfc.newoutschool.bean.SpecialGrammarBean;

public abstract class OsItemSpecialGrammarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconTime;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvGammarDesc;

  @NonNull
  public final TextView tvGammarTime;

  @NonNull
  public final TextView tvGammarTitle;

  @NonNull
  public final TextView tvStartAnswer;

  @Bindable
  protected SpecialGrammarBean mData;

  /**
   * The six views arrive already found in the inflated layout, in this parameter order.
   */
  protected OsItemSpecialGrammarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconTime, ImageView ivLeftIcon, TextView tvGammarDesc, TextView tvGammarTime,
      TextView tvGammarTitle, TextView tvStartAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconTime = ivIconTime;
    this.ivLeftIcon = ivLeftIcon;
    this.tvGammarDesc = tvGammarDesc;
    this.tvGammarTime = tvGammarTime;
    this.tvGammarTitle = tvGammarTitle;
    this.tvStartAnswer = tvStartAnswer;
  }

  /**
   * Implementations store the bean and request a rebind; null is allowed and leads to both bound
   * texts being cleared.
   */
  public abstract void setData(@Nullable SpecialGrammarBean data);

  @Nullable
  public SpecialGrammarBean getData() {
    return mData;
  }

  @NonNull
  public static OsItemSpecialGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsItemSpecialGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsItemSpecialGrammarBinding>inflateInternal(inflater, R.layout.os_item_special_grammar, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemSpecialGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsItemSpecialGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root itself.
    return ViewDataBinding.<OsItemSpecialGrammarBinding>inflateInternal(inflater, R.layout.os_item_special_grammar, null, false, component);
  }

  public static OsItemSpecialGrammarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemSpecialGrammarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is os_item_special_grammar.
    return (OsItemSpecialGrammarBinding)bind(component, view, R.layout.os_item_special_grammar);
  }
}
