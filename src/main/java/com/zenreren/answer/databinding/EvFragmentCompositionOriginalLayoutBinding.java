/*
 * Binds the composition-original layout, whose root is a NestedScrollView holding a
 * CompositionOriginalView and a QueseBodyView. inflate builds the tree, and bind finds both
 * children by id, throwing for the first one missing. Callers reach the two custom views through
 * the public fields and the scroll root through getRoot.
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
import com.zenreren.answer.widget.combinationView.CompositionOriginalView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentCompositionOriginalLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed CompositionOriginalView but found by id composition_answer_result_view; the field name
   * follows the id, not the class.
   */
  @NonNull
  public final CompositionOriginalView compositionAnswerResultView;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentCompositionOriginalLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CompositionOriginalView compositionAnswerResultView,
      @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.compositionAnswerResultView = compositionAnswerResultView;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionOriginalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionOriginalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the scroll root itself; attaching with a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ev_fragment_composition_original_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionOriginalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // composition_answer_result_view is checked before quese_body_view, so if both are absent the
    // message names the former.
    missingId: {
      id = R.id.composition_answer_result_view;
      CompositionOriginalView compositionAnswerResultView = rootView.findViewById(id);
      if (compositionAnswerResultView == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after both
      // children were found.
      return new EvFragmentCompositionOriginalLayoutBinding((NestedScrollView) rootView,
          compositionAnswerResultView, queseBodyView);
    }
    // Uses the full resource name of the failing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
