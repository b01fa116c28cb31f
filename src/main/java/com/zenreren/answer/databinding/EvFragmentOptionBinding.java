/*
 * Declares the data-binding class for the ev_fragment_option layout. It has typed fields for the
 * statistics view, answer frame, interactive web view and option component, plus a bindable
 * Presenter variable. The static factories create or attach the tree through ViewDataBinding, and
 * the data-binding runtime returns the concrete subclass for the layout id;
 * EvFragmentOptionBindingImpl is that subclass here. Subclasses supply setPresenter, and
 * getPresenter returns whatever was last stored.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.component.OptionComponent;
import com.zenreren.answer.view.base.Presenter;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public abstract class EvFragmentOptionBinding extends ViewDataBinding {
  @NonNull
  public final ChildStatisticsView childStatisticsView;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final InteractWebView interactWv;

  @NonNull
  public final OptionComponent optionComponent;

  /**
   * Holds the layout's presenter variable. It is written only through the subclass's setPresenter.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
   * passes 0.
   */
  protected EvFragmentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildStatisticsView childStatisticsView, FrameLayout flAnswer, InteractWebView interactWv,
      OptionComponent optionComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childStatisticsView = childStatisticsView;
    this.flAnswer = flAnswer;
    this.interactWv = interactWv;
    this.optionComponent = optionComponent;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static EvFragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's app-wide default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the matching binding. Here attachToRoot is
    // handled by the inflater itself, not by a separate addView call.
    return ViewDataBinding.<EvFragmentOptionBinding>inflateInternal(inflater, R.layout.ev_fragment_option, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root gets no layout params specific to a
    // container.
    return ViewDataBinding.<EvFragmentOptionBinding>inflateInternal(inflater, R.layout.ev_fragment_option, null, false, component);
  }

  @NonNull
  public static EvFragmentOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class by the given layout id, so the view should be the root
    // of a tree inflated from ev_fragment_option.
    return (EvFragmentOptionBinding)bind(component, view, R.layout.ev_fragment_option);
  }
}
