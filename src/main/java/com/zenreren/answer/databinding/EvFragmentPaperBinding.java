/*
 * Declares the data-binding class for the ev_fragment_paper layout and exposes its single
 * ViewPager2 as vpPaper; it has no binding variables. All the inflate and bind overloads end in
 * the ViewDataBinding runtime, which creates the concrete subclass for that layout. The overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;

public abstract class EvFragmentPaperBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpPaper;

  /**
   * vpPaper must come from the tree rooted at _root; the subclass takes it from slot 1 of its
   * mapped bindings array.
   */
  protected EvFragmentPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpPaper = vpPaper;
  }

  @NonNull
  public static EvFragmentPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let callers pass an explicit binding component instead of the
    // default.
    return ViewDataBinding.<EvFragmentPaperBinding>inflateInternal(inflater, R.layout.ev_fragment_paper, root, attachToRoot, component);
  }

  @NonNull
  public static EvFragmentPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<EvFragmentPaperBinding>inflateInternal(inflater, R.layout.ev_fragment_paper, null, false, component);
  }

  @NonNull
  public static EvFragmentPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvFragmentPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an ev_fragment_paper tree, since the runtime selects the
    // binding by that layout id.
    return (EvFragmentPaperBinding)bind(component, view, R.layout.ev_fragment_paper);
  }
}
