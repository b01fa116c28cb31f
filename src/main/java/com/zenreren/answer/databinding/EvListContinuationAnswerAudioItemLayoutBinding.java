/*
 * Binds the tv_order text view of an item layout whose root is a RelativeLayout. inflate builds
 * the tree and passes it to bind, which returns the binding or throws, naming the missing ID.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvListContinuationAnswerAudioItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOrder;

  private EvListContinuationAnswerAudioItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvListContinuationAnswerAudioItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvListContinuationAnswerAudioItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout attributes become suitable params; addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_list_continuation_answer_audio_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvListContinuationAnswerAudioItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // Runs only when tv_order was found, and requires the root to be a RelativeLayout, or the
      // cast throws.
      return new EvListContinuationAnswerAudioItemLayoutBinding((RelativeLayout) rootView, tvOrder);
    }
    // tv_order is the only lookup, so the message can only name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
