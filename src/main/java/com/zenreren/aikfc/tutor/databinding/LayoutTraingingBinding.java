/*
 * Declares a typed handle to the views of layout layout_trainging, holding one final field per
 * view or included layout plus the bindable item and presenter variables. All static inflate and
 * bind overloads end in ViewDataBinding.inflateInternal or bind with R.layout.layout_trainging,
 * using DataBindingUtil.getDefaultComponent when no component is passed. setItem and setPresenter
 * are abstract, so storing a value and refreshing views is up to a subclass, while the getters
 * return the stored field.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.viewmodel.TrainingItem;

public abstract class LayoutTraingingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTraining;

  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupScore;

  @NonNull
  public final ImageView ivDo;

  /**
   * Binding object of the included radio layout rather than a view.
   */
  @NonNull
  public final BkLayoutRadio2Binding layoutRadio;

  /**
   * Typed as a plain TextView, so callers only get TextView members.
   */
  @NonNull
  public final TextView tvContent;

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
   * Stays null until a subclass setter stores an item; getItem returns it unchanged.
   */
  @Bindable
  protected TrainingItem mItem;

  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount goes to the base class as the number of observable slots a subclass can
   * register.
   */
  protected LayoutTraingingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTraining, Group groupFinish, Group groupScore, ImageView ivDo,
      BkLayoutRadio2Binding layoutRadio, TextView tvContent, TextView tvFinished,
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
   * With attachToRoot false, root only supplies layout parameters for the inflated root.
   */
  @NonNull
  public static LayoutTraingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTraingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTraingingBinding>inflateInternal(inflater, R.layout.layout_trainging, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTraingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTraingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned unattached and its parent-dependent layout attributes are
    // not applied.
    return ViewDataBinding.<LayoutTraingingBinding>inflateInternal(inflater, R.layout.layout_trainging, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_trainging; the base bind result is cast to
   * this type.
   */
  public static LayoutTraingingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTraingingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTraingingBinding)bind(component, view, R.layout.layout_trainging);
  }
}
