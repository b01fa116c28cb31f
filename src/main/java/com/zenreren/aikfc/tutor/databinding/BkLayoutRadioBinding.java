/*
 * Declares the views and bindable variables of the bk_layout_radio layout and the static factories
 * that inflate or bind it. The view fields are final and set once by the constructor from views
 * the subclass has already mapped. The remind and presenter variables are stored here but set
 * through abstract setters, so the subclass can mark them dirty.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.uikit.TimeImageView;
import com.zenreren.aikfc.base.uikit.WaveView;
import com.zenreren.aikfc.tutor.R;

public abstract class BkLayoutRadioBinding extends ViewDataBinding {
  @NonNull
  public final Group groupPlay;

  @NonNull
  public final Group groupRecord;

  @NonNull
  public final TimeImageView ivPlay;

  @NonNull
  public final TimeImageView ivRadio;

  @NonNull
  public final TimeImageView ivState;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvWave;

  @NonNull
  public final WaveView waveview;

  /**
   * Written only by the subclass setter; getRemind returns whatever was last set, including null.
   */
  @Bindable
  protected String mRemind;

  /**
   * Holds the click handler that the subclass reads when a click arrives, not when bindings run.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * The local field count tells the superclass how many observable fields to track.
   */
  protected BkLayoutRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setRemind(@Nullable String remind);

  @Nullable
  public String getRemind() {
    return mRemind;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static BkLayoutRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; with attachToParent false the caller must add the root
    // view to parent itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BkLayoutRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BkLayoutRadioBinding>inflateInternal(inflater, R.layout.bk_layout_radio, parent, attachToParent, component);
  }

  @NonNull
  public static BkLayoutRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BkLayoutRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters from the root element are not applied against
    // a container.
    return ViewDataBinding.<BkLayoutRadioBinding>inflateInternal(inflater, R.layout.bk_layout_radio, null, false, component);
  }

  @NonNull
  public static BkLayoutRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BkLayoutRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by its layout id, and the cast assumes that view came from
    // bk_layout_radio.
    return (BkLayoutRadioBinding)bind(component, view, R.layout.bk_layout_radio);
  }
}
