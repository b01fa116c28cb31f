/*
 * Declares the binding type for the os_view_pop_cognitive_remind layout, exposing its image and
 * text views and no variables. Its static inflate and bind overloads all pass this layout's id to
 * ViewDataBinding helpers, using either the default component from DataBindingUtil or one supplied
 * by the caller. The concrete subclass holds the dirty-flag logic.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsViewPopCognitiveRemindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBgRemin;

  @NonNull
  public final TextView tvRemin;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the subclass passes 0 because it
   * observes no fields.
   */
  protected OsViewPopCognitiveRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgRemin, TextView tvRemin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgRemin = ivBgRemin;
    this.tvRemin = tvRemin;
  }

  @NonNull
  public static OsViewPopCognitiveRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsViewPopCognitiveRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through ViewDataBinding and returns the binding that the data binding
    // library creates for it, cast to this type.
    return ViewDataBinding.<OsViewPopCognitiveRemindBinding>inflateInternal(inflater, R.layout.os_view_pop_cognitive_remind, root, attachToRoot, component);
  }

  @NonNull
  public static OsViewPopCognitiveRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsViewPopCognitiveRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsViewPopCognitiveRemindBinding>inflateInternal(inflater, R.layout.os_view_pop_cognitive_remind, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static OsViewPopCognitiveRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsViewPopCognitiveRemindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout's id, and the cast relies on that id
    // belonging to this type.
    return (OsViewPopCognitiveRemindBinding)bind(component, view, R.layout.os_view_pop_cognitive_remind);
  }
}
