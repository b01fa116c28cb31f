/*
 * Binds the alternative-composition answer layout: a scroll root holding a frame container and a
 * RecyclerView. The inflate overloads create the tree unattached, add it to the parent on request
 * and pass it to bind. bind finds the frame and then the list by ID; the first one missing ends
 * binding with a NullPointerException naming its resource, and otherwise the three views are kept
 * in final fields.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentCompositionAlternativeAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A plain container; this binding adds no children to it, so whatever fills it is placed by the
   * caller.
   */
  @NonNull
  public final FrameLayout framelayoutCompositionAlternative;

  @NonNull
  public final RecyclerView recyclerView;

  private EvFragmentCompositionAlternativeAnswerLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout framelayoutCompositionAlternative,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.framelayoutCompositionAlternative = framelayoutCompositionAlternative;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAlternativeAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAlternativeAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so root is the inflated layout and not the parent when
    // bind inspects it.
    View root = inflater.inflate(R.layout.ev_fragment_composition_alternative_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAlternativeAnswerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame is checked first, so if both views are absent the error names
      // framelayout_composition_alternative.
      id = R.id.framelayout_composition_alternative;
      FrameLayout framelayoutCompositionAlternative = rootView.findViewById(id);
      if (framelayoutCompositionAlternative == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field is ever null.
      return new EvFragmentCompositionAlternativeAnswerLayoutBinding((NestedScrollView) rootView,
          framelayoutCompositionAlternative, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
