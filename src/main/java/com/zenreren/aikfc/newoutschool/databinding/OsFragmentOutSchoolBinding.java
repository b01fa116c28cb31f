/*
 * Holds the views of the os_fragment_out_school layout, a nested binding for an included top
 * section, and a bindable OutSchoolVM. Instances come from inflate or bind, which route to
 * ViewDataBinding with R.layout.os_fragment_out_school. setVm is left to a subclass, while getVm
 * only reads the stored field.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.widget.MarqueeTextView;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.vm.OutSchoolVM;

public abstract class OsFragmentOutSchoolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final Group groupFreeLimitTime;

  @NonNull
  public final ImageView iconFreeLimitTime;

  /**
   * Holds a binding object for an included layout rather than a view; its own fields give access
   * to the views inside that section.
   */
  @NonNull
  public final OsFragmentTopDesBinding includeTop;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final View topView;

  @NonNull
  public final MarqueeTextView tvFreeLimitTime;

  @NonNull
  public final TextView tvOutTitle;

  @NonNull
  public final View viewFreeLimitTime;

  @Bindable
  protected OutSchoolVM mVm;

  /**
   * The subclass must supply each view and the included binding in this exact order. flRoot and
   * fragmentLayout share a type, as do topView and viewFreeLimitTime, so swapped arguments would
   * not be caught.
   */
  protected OsFragmentOutSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot, FrameLayout fragmentLayout, Group groupFreeLimitTime,
      ImageView iconFreeLimitTime, OsFragmentTopDesBinding includeTop, ImageView topBg,
      View topView, MarqueeTextView tvFreeLimitTime, TextView tvOutTitle, View viewFreeLimitTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.fragmentLayout = fragmentLayout;
    this.groupFreeLimitTime = groupFreeLimitTime;
    this.iconFreeLimitTime = iconFreeLimitTime;
    this.includeTop = includeTop;
    this.topBg = topBg;
    this.topView = topView;
    this.tvFreeLimitTime = tvFreeLimitTime;
    this.tvOutTitle = tvOutTitle;
    this.viewFreeLimitTime = viewFreeLimitTime;
  }

  /**
   * Implemented by the concrete subclass; this class declares the setter but stores nothing
   * itself.
   */
  public abstract void setVm(@Nullable OutSchoolVM vm);

  @Nullable
  public OutSchoolVM getVm() {
    // Returns whatever mVm currently holds, which is null until a value is stored.
    return mVm;
  }

  @NonNull
  public static OsFragmentOutSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOutSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.os_fragment_out_school and returns its binding, attaching it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<OsFragmentOutSchoolBinding>inflateInternal(inflater, R.layout.os_fragment_out_school, root, attachToRoot, component);
  }

  @NonNull
  public static OsFragmentOutSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOutSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsFragmentOutSchoolBinding>inflateInternal(inflater, R.layout.os_fragment_out_school, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static OsFragmentOutSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFragmentOutSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsFragmentOutSchoolBinding)bind(component, view, R.layout.os_fragment_out_school);
  }
}
