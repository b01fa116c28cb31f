/*
 * Binds a short-answer list item whose LinearLayout root contains one BriefAnswerView under the ID
 * bref_answer_view. inflate builds the tree and passes it to bind, which returns the binding or
 * throws, naming that ID.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.BriefAnswerView;

public final class EvListItemShortAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BriefAnswerView brefAnswerView;

  private EvListItemShortAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull BriefAnswerView brefAnswerView) {
    this.rootView = rootView;
    this.brefAnswerView = brefAnswerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvListItemShortAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvListItemShortAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the addView below attaches, and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_list_item_short_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvListItemShortAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bref_answer_view;
      BriefAnswerView brefAnswerView = rootView.findViewById(id);
      if (brefAnswerView == null) {
        break missingId;
      }

      // Reached only when the view was found; the root must be a LinearLayout, or this cast
      // throws.
      return new EvListItemShortAnswerBinding((LinearLayout) rootView, brefAnswerView);
    }
    // With a single lookup, the reported name is always bref_answer_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
