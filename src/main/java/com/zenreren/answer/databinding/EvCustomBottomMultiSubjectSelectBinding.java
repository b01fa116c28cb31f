/*
 * Binds the ev_custom_bottom_multi_subject_select layout, rooted in a RelativeLayout, to five
 * typed child references: a RecyclerView, a nested RelativeLayout and three TextViews. inflate
 * creates the tree, and bind checks the five ids in the order recyclerView_select, rl_top, tv_add,
 * tv_cancel, tv_title. A layout missing several of them is therefore reported by the earliest in
 * that order.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvCustomBottomMultiSubjectSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSelect;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private EvCustomBottomMultiSubjectSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewSelect, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAdd, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerViewSelect = recyclerViewSelect;
    this.rlTop = rlTop;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvCustomBottomMultiSubjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvCustomBottomMultiSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params of the parent's type for the root
    // without adding it. addView below attaches only on request and needs a non-null parent when
    // it does.
    View root = inflater.inflate(R.layout.ev_custom_bottom_multi_subject_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvCustomBottomMultiSubjectSelectBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView_select;
      // The view is cast to RecyclerView at assignment, so a view of another class under this id
      // throws ClassCastException rather than being treated as missing.
      RecyclerView recyclerViewSelect = rootView.findViewById(id);
      if (recyclerViewSelect == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with all five children found, the root is still cast to RelativeLayout, so a
      // layout whose root is another class fails here even though every child id resolved.
      return new EvCustomBottomMultiSubjectSelectBinding((RelativeLayout) rootView,
          recyclerViewSelect, rlTop, tvAdd, tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
