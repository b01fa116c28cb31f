/*
 * Abstract data binding for ev_view_paragraph_sort_looking holding an AnswerAnalysisVPView, an
 * InteractWebView and an EvScrollView, which the subclass constructor fills from the views it
 * maps. Every static factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id and casts the returned binding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), while the component-taking ones carry @Deprecated.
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
import com.zenreren.answer.widget.EvScrollView;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisVPView;

public abstract class EvViewParagraphSortLookingBinding extends ViewDataBinding {
  @NonNull
  public final AnswerAnalysisVPView answerAnalysisView;

  @NonNull
  public final InteractWebView interactWv;

  /**
   * scrollView is the layout's root in EvViewParagraphSortLookingBindingImpl, which keeps no
   * separate root field.
   */
  @NonNull
  public final EvScrollView scrollView;

  /**
   * _localFieldCount sizes the base class's observable-field tracking; the subclass passes 0.
   */
  protected EvViewParagraphSortLookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnswerAnalysisVPView answerAnalysisView, InteractWebView interactWv,
      EvScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerAnalysisView = answerAnalysisView;
    this.interactWv = interactWv;
    this.scrollView = scrollView;
  }

  @NonNull
  public static EvViewParagraphSortLookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewParagraphSortLookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<EvViewParagraphSortLookingBinding>inflateInternal(inflater, R.layout.ev_view_paragraph_sort_looking, parent, attachToParent, component);
  }

  @NonNull
  public static EvViewParagraphSortLookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewParagraphSortLookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<EvViewParagraphSortLookingBinding>inflateInternal(inflater, R.layout.ev_view_paragraph_sort_looking, null, false, component);
  }

  public static EvViewParagraphSortLookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvViewParagraphSortLookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns for this layout id; view should be
    // that layout's root.
    return (EvViewParagraphSortLookingBinding)bind(component, view, R.layout.ev_view_paragraph_sort_looking);
  }
}
