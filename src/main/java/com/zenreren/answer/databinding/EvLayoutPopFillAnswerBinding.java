/*
 * Wraps the pop-up fill-answer layout. inflate builds and optionally attaches the tree, then bind
 * resolves the edit field, microphone image and order-index label by id. Any lookup that returns
 * null ends bind with an exception naming that id, so callers never receive a partly filled
 * binding.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

/**
 * Binds the edit field, microphone image and order-index text of
 * R.layout.ev_layout_pop_fill_answer. All three are required.
 */
public final class EvLayoutPopFillAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imgMicrophone;

  @NonNull
  public final TextView tvOrderIndex;

  private EvLayoutPopFillAnswerBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
      @NonNull ImageView imgMicrophone, @NonNull TextView tvOrderIndex) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.imgMicrophone = imgMicrophone;
    this.tvOrderIndex = tvOrderIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutPopFillAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutPopFillAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_layout_pop_fill_answer, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutPopFillAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order edittext, img_microphone, tv_order_index; the first missing one is
    // the one reported.
    missingId: {
      id = R.id.edittext;
      EditText edittext = (EditText) rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.img_microphone;
      ImageView imgMicrophone = (ImageView) rootView.findViewById(id);
      if (imgMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_order_index;
      TextView tvOrderIndex = (TextView) rootView.findViewById(id);
      if (tvOrderIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here after
      // all lookups pass.
      return new EvLayoutPopFillAnswerBinding((LinearLayout) rootView, edittext, imgMicrophone,
          tvOrderIndex);
    }
    // Only reached through a break, at which point id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
