/*
 * Binds a question-body screen whose root is a NestedScrollView holding one QueseBodyView. inflate
 * builds the tree and passes it to bind, which returns the binding or throws, naming the missing
 * ID.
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

public final class EvTempFragmentListenFillAnswerQueseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvTempFragmentListenFillAnswerQueseBinding(@NonNull NestedScrollView rootView,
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
  public static EvTempFragmentListenFillAnswerQueseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvTempFragmentListenFillAnswerQueseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive the root's layout params; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_temp_fragment_listen_fill_answer_quese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvTempFragmentListenFillAnswerQueseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // Reached only when quese_body_view was found; the root must be a NestedScrollView, or this
      // cast throws ClassCastException.
      return new EvTempFragmentListenFillAnswerQueseBinding((NestedScrollView) rootView,
          queseBodyView);
    }
    // Only one ID is looked up, so the message can name only quese_body_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
