/*
 * Binds the ev_fragment_brief_answer_list_quese layout, whose root is a NestedScrollView, to a
 * QueseBodyView and a RecyclerView. inflate builds the layout and passes the root to bind. bind
 * looks up both ids in order and throws an exception naming the first one that is missing.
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
import com.zenreren.answer.widget.combinationView.QueseBodyView;

/**
 * The constructor is private, so instances come only from bind, after both lookups have succeeded.
 */
public final class EvFragmentBriefAnswerListQueseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QueseBodyView queseBodyView;

  @NonNull
  public final RecyclerView recyclerView;

  private EvFragmentBriefAnswerListQueseBinding(@NonNull NestedScrollView rootView,
      @NonNull QueseBodyView queseBodyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.queseBodyView = queseBodyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentBriefAnswerListQueseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentBriefAnswerListQueseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching is left to the next step.
    View root = inflater.inflate(R.layout.ev_fragment_brief_answer_list_quese, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentBriefAnswerListQueseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // Example: if quese_body_view is found but recycler_view is not, id holds R.id.recycler_view
      // at the break, and the message names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other type throws a ClassCastException.
      return new EvFragmentBriefAnswerListQueseBinding((NestedScrollView) rootView, queseBodyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
