/*
 * Binds the ev_fragment_subcomposition_answer_layout layout, whose root must be a RelativeLayout,
 * to two typed children: a CompositionQueseView and a FrameLayout. Each inflate overload inflates
 * detached, optionally adds the root to the parent, and delegates to bind. bind checks
 * composition_quese_view first and framelayout second, and reports the first missing one.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;

public final class EvFragmentSubcompositionAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompositionQueseView compositionQueseView;

  @NonNull
  public final FrameLayout framelayout;

  private EvFragmentSubcompositionAnswerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CompositionQueseView compositionQueseView, @NonNull FrameLayout framelayout) {
    this.rootView = rootView;
    this.compositionQueseView = compositionQueseView;
    this.framelayout = framelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentSubcompositionAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentSubcompositionAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view is added by hand below; attachToParent true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ev_fragment_subcomposition_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentSubcompositionAnswerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id still set to the failing resource; if both
    // views were missing, only composition_quese_view would be named, since it is checked first.
    missingId: {
      id = R.id.composition_quese_view;
      CompositionQueseView compositionQueseView = rootView.findViewById(id);
      if (compositionQueseView == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a RelativeLayout fails with
      // ClassCastException.
      return new EvFragmentSubcompositionAnswerLayoutBinding((RelativeLayout) rootView,
          compositionQueseView, framelayout);
    }
    // The thrown exception carries the resource name, not the raw integer, so the failing view can
    // be read from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
