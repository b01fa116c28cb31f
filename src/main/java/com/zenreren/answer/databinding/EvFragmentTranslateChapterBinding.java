/*
 * Gives typed access to the two children of the ev_fragment_translate_chapter layout, a
 * QueseBodyView and a RecyclerView, under a LinearLayout root. The inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and pass it to bind. bind looks
 * up quese_body_view and then recycler_view, and stops with a NullPointerException at the first
 * one not found.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentTranslateChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QueseBodyView queseBodyView;

  @NonNull
  public final RecyclerView recyclerView;

  private EvFragmentTranslateChapterBinding(@NonNull LinearLayout rootView,
      @NonNull QueseBodyView queseBodyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.queseBodyView = queseBodyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentTranslateChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentTranslateChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view later keeps the parent's layout params; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ev_fragment_translate_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentTranslateChapterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so on break the message names the exact view that was
    // not found.
    missingId: {
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children are known to be non-null here; the cast assumes the root is a LinearLayout.
      return new EvFragmentTranslateChapterBinding((LinearLayout) rootView, queseBodyView,
          recyclerView);
    }
    // The resource name turns the numeric ID into readable text in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
