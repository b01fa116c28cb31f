/*
 * Declares the typed binding for the os_paper_complete layout, exposing its one FrameLayout. Every
 * static inflate and bind overload passes this layout's ID to the data binding runtime, using the
 * default binding component where none is given. The runtime returns the concrete subclass, which
 * fills the field.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsPaperCompleteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * The local field count is the number of observable objects the subclass watches. The view
   * reference is stored once and never changes.
   */
  protected OsPaperCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLayout = fragmentLayout;
  }

  @NonNull
  public static OsPaperCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsPaperCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsPaperCompleteBinding>inflateInternal(inflater, R.layout.os_paper_complete, root, attachToRoot, component);
  }

  @NonNull
  public static OsPaperCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsPaperCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the root's layout parameters from the XML are not
    // resolved against any parent.
    return ViewDataBinding.<OsPaperCompleteBinding>inflateInternal(inflater, R.layout.os_paper_complete, null, false, component);
  }

  public static OsPaperCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsPaperCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whichever binding the runtime associates with this layout ID, cast to this type.
    return (OsPaperCompleteBinding)bind(component, view, R.layout.os_paper_complete);
  }
}
