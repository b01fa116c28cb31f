/*
 * Binds the composition answer viewing layout, a scroll root with an answer-result view, a
 * question-body view and a RecyclerView. Either inflate path builds the tree and calls bind, which
 * searches the three children in order and stops at the first absent one, throwing a
 * NullPointerException with that view's resource name. Otherwise it returns a binding that holds
 * all three views plus the root, which callers reach through the fields and getRoot.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.CompositionAnswerResultView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentCompositionAnswerLookingLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Resolved first in bind, so it decides the message when the layout lacks several views.
   */
  @NonNull
  public final CompositionAnswerResultView compositionAnswerResultView;

  @NonNull
  public final QueseBodyView queseBodyView;

  /**
   * Looked up under R.id.recyclerView; renaming that ID in the layout without changing it here
   * makes bind throw.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private EvFragmentCompositionAnswerLookingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CompositionAnswerResultView compositionAnswerResultView,
      @NonNull QueseBodyView queseBodyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.compositionAnswerResultView = compositionAnswerResultView;
    this.queseBodyView = queseBodyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_looking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerLookingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only composition_answer_result_view is present, the second lookup fails, id
    // equals R.id.quese_body_view, and recyclerView is never searched.
    missingId: {
      id = R.id.composition_answer_result_view;
      CompositionAnswerResultView compositionAnswerResultView = rootView.findViewById(id);
      if (compositionAnswerResultView == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Returned only when all three lookups succeed, so every field of the binding is non-null.
      return new EvFragmentCompositionAnswerLookingLayoutBinding((NestedScrollView) rootView,
          compositionAnswerResultView, queseBodyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
