/*
 * Declares the data-binding base for the listen-match child layout. It exposes a
 * ChildStatisticsView, the option RecyclerView, the included result binding and an InteractWebView
 * held in the ask field. Each inflate overload hands R.layout.ev_fragment_listen_match_child to
 * ViewDataBinding.inflateInternal, and each bind overload maps an existing tree; both return the
 * concrete subclass as this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the others are deprecated.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public abstract class EvFragmentListenMatchChildBinding extends ViewDataBinding {
  @NonNull
  public final ChildStatisticsView childStatisticsView;

  @NonNull
  public final RecyclerView optionRv;

  /**
   * Binding for the included result layout rather than a view; that layout's own root and fields
   * are reached through it.
   */
  @NonNull
  public final EvDialogLayoutPhrasalContextResultBinding resultView;

  /**
   * Declared as an InteractWebView, so the cast in the subclass needs that view type at this id in
   * the layout.
   */
  @NonNull
  public final InteractWebView tvChildAsk;

  protected EvFragmentListenMatchChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChildStatisticsView childStatisticsView, RecyclerView optionRv,
      EvDialogLayoutPhrasalContextResultBinding resultView, InteractWebView tvChildAsk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childStatisticsView = childStatisticsView;
    this.optionRv = optionRv;
    this.resultView = resultView;
    this.tvChildAsk = tvChildAsk;
  }

  @NonNull
  public static EvFragmentListenMatchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lets any DataBindingComponent set on DataBindingUtil apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentListenMatchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvFragmentListenMatchChildBinding>inflateInternal(inflater, R.layout.ev_fragment_listen_match_child, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentListenMatchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentListenMatchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvFragmentListenMatchChildBinding>inflateInternal(inflater, R.layout.ev_fragment_listen_match_child, null, false, component);
  }

  public static EvFragmentListenMatchChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvFragmentListenMatchChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EvFragmentListenMatchChildBinding)bind(component, view, R.layout.ev_fragment_listen_match_child);
  }
}
