/*
 * Declares a typed handle to the views of layout layout_trainging2. It holds one final field per
 * view or included layout, which a subclass hands to the constructor, plus the two bindable
 * variables item and presenter. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with that layout id, and falls back to
 * DataBindingUtil.getDefaultComponent when no component is given. setItem and setPresenter are
 * left abstract for the subclass, while the getters only return what the subclass last stored in
 * mItem and mPresenter.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.viewmodel.TrainingItem;

public abstract class LayoutTrainging2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTraining;

  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupScore;

  @NonNull
  public final ImageView ivDo;

  /**
   * Not a view but the binding object of the included layout, so its own variables and views are
   * reached through it.
   */
  @NonNull
  public final BkLayoutRadio2Binding layoutRadio;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvFinishedMeaning;

  @NonNull
  public final TextView tvKnowledge;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTrainScore;

  @NonNull
  public final TextView tvTrainingMeaning;

  @NonNull
  public final View vSpilt;

  /**
   * Written by the subclass's setItem; getItem reads it back unchanged and returns null until one
   * is set.
   */
  @Bindable
  protected TrainingItem mItem;

  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount goes to the base class and fixes how many observable slots the subclass may
   * register; the view arguments are stored as given, so their nullness rests on the caller.
   */
  protected LayoutTrainging2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTraining, Group groupFinish, Group groupScore, ImageView ivDo,
      BkLayoutRadio2Binding layoutRadio, AppCompatTextView tvContent, TextView tvFinished,
      TextView tvFinishedMeaning, TextView tvKnowledge, TextView tvProcess, TextView tvTrainScore,
      TextView tvTrainingMeaning, View vSpilt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTraining = clTraining;
    this.groupFinish = groupFinish;
    this.groupScore = groupScore;
    this.ivDo = ivDo;
    this.layoutRadio = layoutRadio;
    this.tvContent = tvContent;
    this.tvFinished = tvFinished;
    this.tvFinishedMeaning = tvFinishedMeaning;
    this.tvKnowledge = tvKnowledge;
    this.tvProcess = tvProcess;
    this.tvTrainScore = tvTrainScore;
    this.tvTrainingMeaning = tvTrainingMeaning;
    this.vSpilt = vSpilt;
  }

  public abstract void setItem(@Nullable TrainingItem item);

  @Nullable
  public TrainingItem getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters for the inflated root and is not its parent.
   */
  @NonNull
  public static LayoutTrainging2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTrainging2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTrainging2Binding>inflateInternal(inflater, R.layout.layout_trainging2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrainging2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTrainging2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root comes back unattached, and layout attributes that need a
    // parent are not applied.
    return ViewDataBinding.<LayoutTrainging2Binding>inflateInternal(inflater, R.layout.layout_trainging2, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_trainging2; the result of the base bind call
   * is cast to this type.
   */
  public static LayoutTrainging2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTrainging2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTrainging2Binding)bind(component, view, R.layout.layout_trainging2);
  }
}
