/*
 * Declares the data-binding type for the cloze view layout. The layout combines a
 * ChildStatisticsView, a ViewPager2 of child questions inside a ViewPager2Container, and an
 * optional result section. It has no bindable variables. The static inflate and bind overloads
 * route through ViewDataBinding helpers, using either the default component or one the caller
 * passes.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.klgcourseware.ui.widget.viewpager.ViewPager2Container;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public abstract class EvViewClozeBinding extends ViewDataBinding {
  @NonNull
  public final ChildStatisticsView childStatisticsView;

  /**
   * Nullable because the included result view may be absent from the inflated layout; code using
   * this field must check for null.
   */
  @Nullable
  public final EvDialogLayoutPhrasalContextResultBinding resultView;

  @NonNull
  public final ViewPager2 vpChildAsk;

  @NonNull
  public final ViewPager2Container vpContainer;

  protected EvViewClozeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildStatisticsView childStatisticsView,
      EvDialogLayoutPhrasalContextResultBinding resultView, ViewPager2 vpChildAsk,
      ViewPager2Container vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childStatisticsView = childStatisticsView;
    this.resultView = resultView;
    this.vpChildAsk = vpChildAsk;
    this.vpContainer = vpContainer;
  }

  @NonNull
  public static EvViewClozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pick DataBindingUtil.getDefaultComponent() and delegate to the
    // component-taking versions.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewClozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ev_view_cloze with the given root and attach flag and returns the
    // binding for that layout.
    return ViewDataBinding.<EvViewClozeBinding>inflateInternal(inflater, R.layout.ev_view_cloze, root, attachToRoot, component);
  }

  @NonNull
  public static EvViewClozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvViewClozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvViewClozeBinding>inflateInternal(inflater, R.layout.ev_view_cloze, null, false, component);
  }

  public static EvViewClozeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvViewClozeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type because the layout id passed is
    // ev_view_cloze.
    return (EvViewClozeBinding)bind(component, view, R.layout.ev_view_cloze);
  }
}
