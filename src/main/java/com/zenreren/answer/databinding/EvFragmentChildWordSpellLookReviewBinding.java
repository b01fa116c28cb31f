/*
 * Binds the word-spelling review layout, whose scroll root contains one RecyclerView. inflate
 * creates the tree and calls bind, which resolves the list by ID and throws naming that ID if the
 * tree lacks it, so a returned binding always holds both the root and the list.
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

public final class EvFragmentChildWordSpellLookReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Public and final, so callers set the adapter and layout manager on this reference; the binding
   * itself configures nothing on it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  private EvFragmentChildWordSpellLookReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentChildWordSpellLookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentChildWordSpellLookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource is inflated; bind is the single place that checks its structure.
    View root = inflater.inflate(R.layout.ev_fragment_child_word_spell_look_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentChildWordSpellLookReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      return new EvFragmentChildWordSpellLookReviewBinding((NestedScrollView) rootView,
          mRecyclerView);
    }
    // Reached only through the break above, so id here is always R.id.mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
