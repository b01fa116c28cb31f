/*
 * Declares the abstract binding for the os_fragment_one2one_content layout, whose one exposed view
 * is the RecyclerView field, set once by the constructor. Each inflate and bind overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That
 * twin hands the layout id to ViewDataBinding, while a subclass holds the mapped views and runs
 * the binding pass.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;

/**
 * Data-binding base for os_fragment_one2one_content: one list of special-grammar papers or answer
 * skills.
 */
public abstract class OsFragmentOne2oneContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerData;

  /**
   * Only subclasses construct this; _localFieldCount is the number of observable slots the
   * subclass will register, and recyclerData must already be the view found in the inflated
   * layout.
   */
  protected OsFragmentOne2oneContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerData = recyclerData;
  }

  @NonNull
  public static OsFragmentOne2oneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOne2oneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding type comes back, so the generic cast holds only while
    // that layout maps to this class.
    return ViewDataBinding.<OsFragmentOne2oneContentBinding>inflateInternal(inflater, R.layout.os_fragment_one2one_content, root, attachToRoot, component);
  }

  @NonNull
  public static OsFragmentOne2oneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOne2oneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which is what the one-argument inflate above
    // relies on.
    return ViewDataBinding.<OsFragmentOne2oneContentBinding>inflateInternal(inflater, R.layout.os_fragment_one2one_content, null, false, component);
  }

  public static OsFragmentOne2oneContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFragmentOne2oneContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsFragmentOne2oneContentBinding)bind(component, view, R.layout.os_fragment_one2one_content);
  }
}
