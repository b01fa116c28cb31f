/*
 * Binds the composition answering layout, a scroll root holding a composition question view, a
 * frame container and a question-body view. Creation runs through inflate, then bind, which
 * resolves the three children in that order. Each failure jumps out with id naming the missing
 * view; success builds a binding whose public final fields give callers direct access, while
 * getRoot returns the scroll container for attaching.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentCompositionAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CompositionQueseView compositionQueseView;

  /**
   * Looked up by the generic ID framelayout; the field type requires that view to be a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentCompositionAnswerLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CompositionQueseView compositionQueseView, @NonNull FrameLayout framelayout,
      @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.compositionQueseView = compositionQueseView;
    this.framelayout = framelayout;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout parameters sized for that
    // parent.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each lookup either continues or breaks with id left
    // at the ID just tried.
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

      // Example: when composition_quese_view and framelayout exist but this view does not, id is
      // R.id.quese_body_view at the break and the exception names it.
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      return new EvFragmentCompositionAnswerLayoutBinding((NestedScrollView) rootView,
          compositionQueseView, framelayout, queseBodyView);
    }
    // The exception is thrown only from here, after a break has left the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
