/*
 * Binds an item layout with a LinearLayout root holding a PictureAnswerView and an order label.
 * inflate builds the tree for bind, which finds both children or throws, naming the first one
 * absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.PictureAnswerView;

public final class EvListContinuationAnswerImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PictureAnswerView pav;

  @NonNull
  public final TextView tvOrder;

  private EvListContinuationAnswerImageItemLayoutBinding(@NonNull LinearLayout rootView,
                                                         @NonNull PictureAnswerView pav, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.pav = pav;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvListContinuationAnswerImageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvListContinuationAnswerImageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ev_list_continuation_answer_image_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvListContinuationAnswerImageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // pav is looked up first, so when both views are absent the message names pav, not tv_order.
    missingId: {
      id = R.id.pav;
      PictureAnswerView pav = rootView.findViewById(id);
      if (pav == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new EvListContinuationAnswerImageItemLayoutBinding((LinearLayout) rootView, pav, tvOrder);
    }
    // id holds whichever of the two IDs failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
