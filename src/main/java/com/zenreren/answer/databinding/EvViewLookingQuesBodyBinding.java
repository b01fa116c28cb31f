/*
 * Declares the data-binding type for a question body layout that combines an InteractWebView with
 * a nested result layout. The nested part is exposed as its own binding object, so its views are
 * reached through resultView rather than through fields here. Inflate and bind overloads resolve
 * layout ev_view_looking_ques_body through ViewDataBinding, filling in DataBindingUtil's default
 * component when none is passed.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;

public abstract class EvViewLookingQuesBodyBinding extends ViewDataBinding {
  @NonNull
  public final InteractWebView interactWv;

  /**
   * Set once by the constructor; callers reach the result layout's views through it.
   */
  @NonNull
  public final EvDialogLayoutPhrasalContextResultBinding resultView;

  protected EvViewLookingQuesBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InteractWebView interactWv,
      EvDialogLayoutPhrasalContextResultBinding resultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interactWv = interactWv;
    this.resultView = resultView;
  }

  @NonNull
  public static EvViewLookingQuesBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument form, the only place on this path that names the
    // layout ID.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EvViewLookingQuesBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvViewLookingQuesBodyBinding>inflateInternal(inflater, R.layout.ev_view_looking_ques_body, root, attachToRoot, component);
  }

  @NonNull
  public static EvViewLookingQuesBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EvViewLookingQuesBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvViewLookingQuesBodyBinding>inflateInternal(inflater, R.layout.ev_view_looking_ques_body, null, false, component);
  }

  /**
   * Uses the default component, the same as calling the deprecated form with
   * DataBindingUtil.getDefaultComponent().
   */
  public static EvViewLookingQuesBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static EvViewLookingQuesBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout ID matching this binding type.
    return (EvViewLookingQuesBodyBinding)bind(component, view, R.layout.ev_view_looking_ques_body);
  }
}
