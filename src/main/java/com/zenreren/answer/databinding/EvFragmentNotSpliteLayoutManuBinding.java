/*
 * Wraps the ev_fragment_not_splite_layout_manu resource, a layout whose FrameLayout root is also
 * the one view it exposes. Inflation hands the root straight to bind, which does no child lookups
 * and only validates and casts the root.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentNotSpliteLayoutManuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  private EvFragmentNotSpliteLayoutManuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framelayout) {
    this.rootView = rootView;
    this.framelayout = framelayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentNotSpliteLayoutManuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentNotSpliteLayoutManuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_fragment_not_splite_layout_manu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentNotSpliteLayoutManuBinding bind(@NonNull View rootView) {
    // This check is the only null guard; casting a null reference would succeed silently, leaving
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed framelayout field and getRoot return the same instance. Any other root type
    // fails this cast.
    FrameLayout framelayout = (FrameLayout) rootView;

    return new EvFragmentNotSpliteLayoutManuBinding((FrameLayout) rootView, framelayout);
  }
}
