/*
 * Abstract data binding for ev_view_paragraph_sort that exposes a ChildStatisticsView, a
 * RecyclerView and an InteractWebView as final fields set by the subclass constructor. The static
 * inflate and bind methods hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are marked
 * deprecated.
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

public abstract class EvViewParagraphSortBinding extends ViewDataBinding {
  @NonNull
  public final ChildStatisticsView childStatisticsView;

  @NonNull
  public final RecyclerView optionRv;

  @NonNull
  public final InteractWebView tvChildAsk;

  /**
   * _localFieldCount is how many observable fields the base class tracks;
   * EvViewParagraphSortBindingImpl passes 0.
   */
  protected EvViewParagraphSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildStatisticsView childStatisticsView, RecyclerView optionRv, InteractWebView tvChildAsk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childStatisticsView = childStatisticsView;
    this.optionRv = optionRv;
    this.tvChildAsk = tvChildAsk;
  }

  @NonNull
  public static EvViewParagraphSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewParagraphSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes parent and attachToParent straight through, so any attaching happens in the inflate
    // call rather than in a separate addView.
    return ViewDataBinding.<EvViewParagraphSortBinding>inflateInternal(inflater, R.layout.ev_view_paragraph_sort, parent, attachToParent, component);
  }

  @NonNull
  public static EvViewParagraphSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewParagraphSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the inflated root is left detached.
    return ViewDataBinding.<EvViewParagraphSortBinding>inflateInternal(inflater, R.layout.ev_view_paragraph_sort, null, false, component);
  }

  public static EvViewParagraphSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvViewParagraphSortBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an ev_view_paragraph_sort layout; the cast narrows the
    // ViewDataBinding returned for that layout id.
    return (EvViewParagraphSortBinding)bind(component, view, R.layout.ev_view_paragraph_sort);
  }
}
