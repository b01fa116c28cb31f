/*
 * Binds the bk_layout_radio2 layout to a reminder string and a Presenter, and exposes its eight
 * views that carry ids: two Groups, three TimeImageViews, two TextViews and a WaveView. Concrete
 * subclasses implement setRemind and setPresenter. The static inflate and bind methods create or
 * attach a binding for that layout, using DataBindingUtil's default component unless one is given.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.uikit.TimeImageView;
import com.zenreren.aikfc.base.uikit.WaveView;
import com.zenreren.aikfc.tutor.R;

public abstract class BkLayoutRadio2Binding extends ViewDataBinding {
  /**
   * Returned by getRemind; only the subclass setter stores it.
   */
  @Bindable
  protected String mRemind;

  @Bindable
  protected Presenter mPresenter;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so each group
   * shows or hides a set of views in one step.
   */
  public final Group groupPlay;

  public final Group groupRecord;

  public final TimeImageView ivPlay;

  public final TimeImageView ivRadio;

  public final TimeImageView ivState;

  public final TextView tvRemind;

  public final TextView tvWave;

  public final WaveView waveview;

  /**
   * Each view is stored in its own final field, in the order the subclass passes them.
   */
  protected BkLayoutRadio2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupPlay, Group groupRecord, TimeImageView ivPlay, TimeImageView ivRadio,
      TimeImageView ivState, TextView tvRemind, TextView tvWave, WaveView waveview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPlay = groupPlay;
    this.groupRecord = groupRecord;
    this.ivPlay = ivPlay;
    this.ivRadio = ivRadio;
    this.ivState = ivState;
    this.tvRemind = tvRemind;
    this.tvWave = tvWave;
    this.waveview = waveview;
  }

  public abstract void setRemind(String remind);

  public abstract void setPresenter(Presenter presenter);

  public String getRemind() {
    return mRemind;
  }

  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view.
   */
  public static BkLayoutRadio2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BkLayoutRadio2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<BkLayoutRadio2Binding>inflateInternal(inflater, R.layout.bk_layout_radio2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters.
   */
  public static BkLayoutRadio2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BkLayoutRadio2Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<BkLayoutRadio2Binding>inflateInternal(inflater, R.layout.bk_layout_radio2, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from bk_layout_radio2.
   */
  public static BkLayoutRadio2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BkLayoutRadio2Binding bind(View view, Object component) {
    return (BkLayoutRadio2Binding)bind(component, view, R.layout.bk_layout_radio2);
  }
}
