/*
 * Abstract data binding for ev_view_read_match exposing a ChildStatisticsView, a RecyclerView, a
 * NestedScrollableHost and a ViewPager2 through final fields set by the subclass constructor. Its
 * static factories pass that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and cast the result. Overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent(), and the ones taking it are @Deprecated.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.NestedScrollableHost;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public abstract class EvViewReadMatchBinding extends ViewDataBinding {
  @NonNull
  public final ChildStatisticsView childStatisticsView;

  @NonNull
  public final RecyclerView optionRv;

  @NonNull
  public final NestedScrollableHost scrollhost;

  @NonNull
  public final ViewPager2 vpChildAsk;

  /**
   * The views arrive already cast by EvViewReadMatchBindingImpl, which passes 0 as
   * _localFieldCount because no observable fields are tracked.
   */
  protected EvViewReadMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildStatisticsView childStatisticsView, RecyclerView optionRv,
      NestedScrollableHost scrollhost, ViewPager2 vpChildAsk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childStatisticsView = childStatisticsView;
    this.optionRv = optionRv;
    this.scrollhost = scrollhost;
    this.vpChildAsk = vpChildAsk;
  }

  @NonNull
  public static EvViewReadMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the deprecated four-argument overload with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewReadMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<EvViewReadMatchBinding>inflateInternal(inflater, R.layout.ev_view_read_match, parent, attachToParent, component);
  }

  @NonNull
  public static EvViewReadMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; that overload inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewReadMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvViewReadMatchBinding>inflateInternal(inflater, R.layout.ev_view_read_match, null, false, component);
  }

  public static EvViewReadMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvViewReadMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an ev_view_read_match layout; the cast narrows the
    // ViewDataBinding returned for that id.
    return (EvViewReadMatchBinding)bind(component, view, R.layout.ev_view_read_match);
  }
}
