/*
 * Wraps one inflated edit-input layout and holds direct references to its five required child
 * views plus its ConstraintLayout root. Both inflate overloads go through bind, which looks up
 * each child by ID once. Callers then use the public fields instead of repeating findViewById
 * calls.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvViewEditInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edt;

  @NonNull
  public final ImageView iv3rd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View view;

  private EvViewEditInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edt,
      @NonNull ImageView iv3rd, @NonNull ImageView ivClear, @NonNull TextView tvConfirm,
      @NonNull View view) {
    this.rootView = rootView;
    this.edt = edt;
    this.iv3rd = iv3rd;
    this.ivClear = ivClear;
    this.tvConfirm = tvConfirm;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvViewEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvViewEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params, and the root is
    // added afterwards by addView. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.ev_view_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvViewEditInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking. Breaking out of this block leaves id on the
    // first view that was not found, and the message below names that ID.
    missingId: {
      id = R.id.edt;
      EditText edt = rootView.findViewById(id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.iv_3rd;
      ImageView iv3rd = rootView.findViewById(id);
      if (iv3rd == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new EvViewEditInputBinding((ConstraintLayout) rootView, edt, iv3rd, ivClear,
          tvConfirm, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
