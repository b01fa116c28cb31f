/*
 * Binds the manual-answer layout: a LinearLayout root holding a CompositionQueseView, a
 * FrameLayout for the answer area and a QueseBodyView. inflate inflates
 * R.layout.ev_fragment_manu_answer_layout, adds it to a parent if asked, and passes it to bind.
 * bind resolves the three ids in that order. It then either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentManuAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompositionQueseView compositionQueseView;

  @NonNull
  public final FrameLayout framelayoutAnswer;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentManuAnswerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CompositionQueseView compositionQueseView, @NonNull FrameLayout framelayoutAnswer,
      @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.compositionQueseView = compositionQueseView;
    this.framelayoutAnswer = framelayoutAnswer;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentManuAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentManuAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. When attachToParent is true the next
    // step adds the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ev_fragment_manu_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentManuAnswerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.composition_quese_view;
      CompositionQueseView compositionQueseView = rootView.findViewById(id);
      if (compositionQueseView == null) {
        break missingId;
      }

      id = R.id.framelayout_answer;
      FrameLayout framelayoutAnswer = rootView.findViewById(id);
      if (framelayoutAnswer == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout, because rootView is cast rather than
      // searched.
      return new EvFragmentManuAnswerLayoutBinding((LinearLayout) rootView, compositionQueseView,
          framelayoutAnswer, queseBodyView);
    }
    // Example: a layout lacking quese_body_view passes the first two lookups and leaves id at
    // R.id.quese_body_view, so the exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
