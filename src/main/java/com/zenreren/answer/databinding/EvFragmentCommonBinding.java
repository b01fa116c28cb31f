/*
 * Declares the typed surface of a data-binding layout with an answer frame, a question-body frame,
 * an interactive web view and one bindable Presenter variable. The static inflate and bind
 * overloads delegate to ViewDataBinding, supplying DataBindingUtil's default component when the
 * caller gives none. A concrete subclass supplies setPresenter and the binding logic, and the view
 * fields are filled once by the constructor.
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
import com.zenreren.answer.view.base.Presenter;

public abstract class EvFragmentCommonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final FrameLayout flQuesBody;

  @NonNull
  public final InteractWebView interactWv;

  /**
   * Holds the variable set through setPresenter; it stays null until a presenter is set, and
   * getPresenter returns whatever is stored.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track for change
   * callbacks.
   */
  protected EvFragmentCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAnswer, FrameLayout flQuesBody, InteractWebView interactWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAnswer = flAnswer;
    this.flQuesBody = flQuesBody;
    this.interactWv = interactWv;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static EvFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points fill in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvFragmentCommonBinding>inflateInternal(inflater, R.layout.ev_fragment_common, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to add the root to a hierarchy.
    return ViewDataBinding.<EvFragmentCommonBinding>inflateInternal(inflater, R.layout.ev_fragment_common, null, false, component);
  }

  public static EvFragmentCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvFragmentCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The two-argument bind is ViewDataBinding's static lookup keyed by layout ID; it returns the
    // base type, hence the cast.
    return (EvFragmentCommonBinding)bind(component, view, R.layout.ev_fragment_common);
  }
}
