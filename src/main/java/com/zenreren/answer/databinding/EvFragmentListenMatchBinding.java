/*
 * Declares the data-binding base for the listen-match layout. It exposes the answer FrameLayout,
 * the InteractWebView and the binding of an included result layout as final fields. Every inflate
 * and bind overload funnels into ViewDataBinding, which inflates or maps
 * R.layout.ev_fragment_listen_match and returns the concrete subclass instance as this type.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(); the
 * component-taking forms are deprecated.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;

public abstract class EvFragmentListenMatchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final InteractWebView interactWv;

  /**
   * Binding for the included result layout rather than a plain view. The subclass builds it from
   * the view in that include's slot.
   */
  @NonNull
  public final EvDialogLayoutPhrasalContextResultBinding resultView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its observed-field tracking by
   * it; the subclass passes 0.
   */
  protected EvFragmentListenMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAnswer, InteractWebView interactWv,
      EvDialogLayoutPhrasalContextResultBinding resultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAnswer = flAnswer;
    this.interactWv = interactWv;
    this.resultView = resultView;
  }

  @NonNull
  public static EvFragmentListenMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentListenMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvFragmentListenMatchBinding>inflateInternal(inflater, R.layout.ev_fragment_listen_match, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentListenMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentListenMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvFragmentListenMatchBinding>inflateInternal(inflater, R.layout.ev_fragment_listen_match, null, false, component);
  }

  public static EvFragmentListenMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvFragmentListenMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout id and view, and the
    // cast narrows it to this type.
    return (EvFragmentListenMatchBinding)bind(component, view, R.layout.ev_fragment_listen_match);
  }
}
