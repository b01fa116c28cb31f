/*
 * Binds the question-body layout and its body text view. inflate builds the tree and calls bind.
 * bind casts the root before any lookup, then finds the text view and throws, naming its id, if it
 * is missing.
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

/**
 * Binds R.layout.ev_layout_quese_body_view. rlQuesBody and rootView refer to the same object.
 */
public final class EvLayoutQueseBodyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlQuesBody;

  @NonNull
  public final TextView tvQueseBody;

  private EvLayoutQueseBodyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlQuesBody, @NonNull TextView tvQueseBody) {
    this.rootView = rootView;
    this.rlQuesBody = rlQuesBody;
    this.tvQueseBody = tvQueseBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutQueseBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutQueseBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_layout_quese_body_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutQueseBodyViewBinding bind(@NonNull View rootView) {
    // The root view itself is the rl_ques_body layout.
    RelativeLayout rlQuesBody = (RelativeLayout) rootView;

    // The cast above runs before this block, so a root that is not a RelativeLayout throws
    // ClassCastException before the text view is searched for.
    int id;
    missingId: {
      id = R.id.tv_quese_body;
      TextView tvQueseBody = (TextView) rootView.findViewById(id);
      if (tvQueseBody == null) {
        break missingId;
      }

      return new EvLayoutQueseBodyViewBinding((RelativeLayout) rootView, rlQuesBody, tvQueseBody);
    }
    // id can only be R.id.tv_quese_body here, as that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
