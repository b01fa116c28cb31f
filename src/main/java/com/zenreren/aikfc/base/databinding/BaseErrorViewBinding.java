/*
 * Typed binding for the base_error_view layout that exposes its container and two text views as
 * final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and bind wraps a view that already exists. Overloads without a component pass
 * DataBindingUtil's default component. The subclass builds the instance and maps the view tree
 * into these fields.
 */
package com.zenreren.aikfc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.R;

public abstract class BaseErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llViewEmpty;

  @NonNull
  public final TextView tvClickRetry;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Subclasses pass views they have already found in the inflated tree, and the final fields are
   * set only here.
   */
  protected BaseErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llViewEmpty, TextView tvClickRetry, TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llViewEmpty = llViewEmpty;
    this.tvClickRetry = tvClickRetry;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need no DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML this binding inflates, and root and attachToRoot go straight
    // to the inflater.
    return ViewDataBinding.<BaseErrorViewBinding>inflateInternal(inflater, R.layout.base_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<BaseErrorViewBinding>inflateInternal(inflater, R.layout.base_error_view, null, false, component);
  }

  public static BaseErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which generated class to build for this view.
    return (BaseErrorViewBinding)bind(component, view, R.layout.base_error_view);
  }
}
