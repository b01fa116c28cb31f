/*
 * Exposes typed views for the os_fragment_aionlie_new layout and the static entry points that
 * create them. Among them are a FragmentContainerView and a ConstraintLayout Group. includeTop is
 * an OsFragmentTopDesBinding for an included layout rather than a plain view. Every inflate and
 * bind overload resolves to the same layout resource, using DataBindingUtil.getDefaultComponent()
 * when no component is given, and the constructor stores each reference once.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsFragmentAionlieNewBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentLayout;

  @NonNull
  public final Group groupPlace;

  /**
   * A nested binding: views of the included section are reached through includeTop, and
   * OsFragmentAionlieNewBindingImpl forwards invalidation, pending checks and the lifecycle owner
   * to it.
   */
  @NonNull
  public final OsFragmentTopDesBinding includeTop;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvOutTitle;

  /**
   * Typed as an ImageView despite its prefix, so text setters are not available on it.
   */
  @NonNull
  public final ImageView tvPlace;

  @NonNull
  public final View viewPlaceBottomBg;

  /**
   * Arguments are stored by position; the subclass must pass includeTop as an already built
   * binding, not a View.
   */
  protected OsFragmentAionlieNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentLayout, Group groupPlace,
      OsFragmentTopDesBinding includeTop, ImageView ivPlace, ImageView topBg, View topView,
      TextView tvOutTitle, ImageView tvPlace, View viewPlaceBottomBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLayout = fragmentLayout;
    this.groupPlace = groupPlace;
    this.includeTop = includeTop;
    this.ivPlace = ivPlace;
    this.topBg = topBg;
    this.topView = topView;
    this.tvOutTitle = tvOutTitle;
    this.tvPlace = tvPlace;
    this.viewPlaceBottomBg = viewPlaceBottomBg;
  }

  @NonNull
  public static OsFragmentAionlieNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers get any component installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentAionlieNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation uses R.layout. inflate and bind must name the same resource.
    return ViewDataBinding.<OsFragmentAionlieNewBinding>inflateInternal(inflater, R.layout.os_fragment_aionlie_new, root, attachToRoot, component);
  }

  @NonNull
  public static OsFragmentAionlieNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentAionlieNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree whose root-element layout
    // parameters LayoutInflater does not apply.
    return ViewDataBinding.<OsFragmentAionlieNewBinding>inflateInternal(inflater, R.layout.os_fragment_aionlie_new, null, false, component);
  }

  @NonNull
  public static OsFragmentAionlieNewBinding bind(@NonNull View view) {
    // The view must be the root of an os_fragment_aionlie_new layout for the cast below to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentAionlieNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for R.layout.os_fragment_aionlie_new is this
    // type.
    return (OsFragmentAionlieNewBinding)bind(component, view, R.layout.os_fragment_aionlie_new);
  }
}
