/*
 * Gives typed access to a RecyclerView and a TestRequirementView in the
 * ev_view_test_answer_sheet_composition layout, whose root must be a RelativeLayout. Both inflate
 * overloads inflate detached, add the root to parent only on request, and then call bind. bind
 * looks up recycler_view first and tqv_head second, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.TestRequirementView;

public final class EvViewTestAnswerSheetCompositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TestRequirementView tqvHead;

  private EvViewTestAnswerSheetCompositionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TestRequirementView tqvHead) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tqvHead = tqvHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvViewTestAnswerSheetCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvViewTestAnswerSheetCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout root for bind, whereas attaching here would make
    // inflate return parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ev_view_test_answer_sheet_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvViewTestAnswerSheetCompositionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // On a failed lookup, id still holds that view's id; for example, a missing tqv_head puts its
    // resource name in the message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tqv_head;
      TestRequirementView tqvHead = rootView.findViewById(id);
      if (tqvHead == null) {
        break missingId;
      }

      return new EvViewTestAnswerSheetCompositionBinding((RelativeLayout) rootView, recyclerView,
          tqvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
