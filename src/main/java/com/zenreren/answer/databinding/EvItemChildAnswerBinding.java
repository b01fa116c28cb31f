/*
 * Holds the select-flag image and index text of an item rooted in a RelativeLayout. Both inflate
 * variants inflate the root without attaching it, add it to the parent when asked, and pass it to
 * bind. bind finds the two children by id or throws, naming the first one that is missing.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemChildAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelectFlag;

  @NonNull
  public final TextView tvChildIndex;

  private EvItemChildAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelectFlag, @NonNull TextView tvChildIndex) {
    this.rootView = rootView;
    this.imgSelectFlag = imgSelectFlag;
    this.tvChildIndex = tvChildIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemChildAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemChildAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from the parent while leaving attachment to the next step; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.ev_item_child_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemChildAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_select_flag;
      ImageView imgSelectFlag = rootView.findViewById(id);
      if (imgSelectFlag == null) {
        break missingId;
      }

      id = R.id.tv_child_index;
      TextView tvChildIndex = rootView.findViewById(id);
      if (tvChildIndex == null) {
        break missingId;
      }

      // The cast needs the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new EvItemChildAnswerBinding((RelativeLayout) rootView, imgSelectFlag, tvChildIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
