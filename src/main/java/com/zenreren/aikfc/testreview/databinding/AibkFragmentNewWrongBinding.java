/*
 * Abstract binding for aibk_fragment_new_wrong with no view fields, so a caller gets only the root
 * view from it. The overloads without a component supply DataBindingUtil's default one and forward
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal with this layout id, and
 * bind resolves the concrete class through the registered mappers.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.testreview.R;

/**
 * Binding for layout aibk_fragment_new_wrong; its users read only the root view.
 */
public abstract class AibkFragmentNewWrongBinding extends ViewDataBinding {
  /**
   * The parameter order must match the super(...) call in AibkFragmentNewWrongBindingImpl.
   */
  protected AibkFragmentNewWrongBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No views are stored here beyond what ViewDataBinding keeps for the root.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AibkFragmentNewWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkFragmentNewWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the caller never passes it.
    return ViewDataBinding.<AibkFragmentNewWrongBinding>inflateInternal(inflater, R.layout.aibk_fragment_new_wrong, root, attachToRoot, component);
  }

  @NonNull
  public static AibkFragmentNewWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkFragmentNewWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<AibkFragmentNewWrongBinding>inflateInternal(inflater, R.layout.aibk_fragment_new_wrong, null, false, component);
  }

  public static AibkFragmentNewWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AibkFragmentNewWrongBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBinderMapperImpl requires the root tag "layout/aibk_fragment_new_wrong_0" and throws for
    // a missing tag or any other tag.
    return (AibkFragmentNewWrongBinding)bind(component, view, R.layout.aibk_fragment_new_wrong);
  }
}
