/*
 * Wraps an inflated ev_fragment_select_answer_quese layout, whose root must be a NestedScrollView,
 * and exposes its one OptionComponent child as a field. Both inflate overloads end in bind, and
 * bind can also be called on a view inflated elsewhere; it finds the child and throws if the child
 * is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.OptionComponent;

public final class EvFragmentSelectAnswerQueseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OptionComponent optionComponent;

  private EvFragmentSelectAnswerQueseBinding(@NonNull NestedScrollView rootView,
      @NonNull OptionComponent optionComponent) {
    this.rootView = rootView;
    this.optionComponent = optionComponent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentSelectAnswerQueseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentSelectAnswerQueseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards, so parent still
    // supplies layout params; if attachToParent is true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ev_fragment_select_answer_quese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentSelectAnswerQueseBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block while id still holds the ID that failed,
    // so the message below names that view.
    missingId: {
      id = R.id.option_component;
      OptionComponent optionComponent = rootView.findViewById(id);
      if (optionComponent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new EvFragmentSelectAnswerQueseBinding((NestedScrollView) rootView, optionComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
