/*
 * Binds the spoken-answer layout, a scroll root with a single question-body view. inflate builds
 * the tree without attaching and optionally adds it to the parent. bind then finds the one child
 * by ID, throws a NullPointerException with its resource name if it is absent, and otherwise
 * returns the binding.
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
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentChildSpokenAnswerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentChildSpokenAnswerBinding(@NonNull NestedScrollView rootView,
      @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentChildSpokenAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentChildSpokenAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.ev_fragment_child_spoken_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentChildSpokenAnswerBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labeled block has a single exit: either the constructor runs or
    // id is left at quese_body_view for the message.
    missingId: {
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, not merely contain one.
      return new EvFragmentChildSpokenAnswerBinding((NestedScrollView) rootView, queseBodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
