/*
 * Declares the data-binding base for the looking-option layout. It exposes the statistics view,
 * answer frame, web view, included result binding and option RecyclerView, plus one bindable
 * Presenter variable. The presenter is written through the abstract setPresenter, which the
 * subclass implements, and read back through getPresenter. All inflate and bind overloads reach
 * ViewDataBinding with R.layout.ev_fragment_looking_option; the forms without a component argument
 * supply DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.view.base.Presenter;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public abstract class EvFragmentLookingOptionBinding extends ViewDataBinding {
  @NonNull
  public final ChildStatisticsView childStatisticsView;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final InteractWebView interactWv;

  @NonNull
  public final EvDialogLayoutPhrasalContextResultBinding resultView;

  @NonNull
  public final RecyclerView rvOption;

  /**
   * Holds the presenter passed to setPresenter, or to setVariable with BR.presenter; it stays null
   * until one is set.
   */
  @Bindable
  protected Presenter mPresenter;

  protected EvFragmentLookingOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChildStatisticsView childStatisticsView, FrameLayout flAnswer,
      InteractWebView interactWv, EvDialogLayoutPhrasalContextResultBinding resultView,
      RecyclerView rvOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childStatisticsView = childStatisticsView;
    this.flAnswer = flAnswer;
    this.interactWv = interactWv;
    this.resultView = resultView;
    this.rvOption = rvOption;
  }

  /**
   * Also reached through setVariable, so code that sets variables by id and code that calls this
   * method directly write to the same field.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static EvFragmentLookingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentLookingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvFragmentLookingOptionBinding>inflateInternal(inflater, R.layout.ev_fragment_looking_option, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentLookingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentLookingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<EvFragmentLookingOptionBinding>inflateInternal(inflater, R.layout.ev_fragment_looking_option, null, false, component);
  }

  public static EvFragmentLookingOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvFragmentLookingOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the library maps to this view for the layout id, cast to this type.
    return (EvFragmentLookingOptionBinding)bind(component, view, R.layout.ev_fragment_looking_option);
  }
}
