/*
 * Binds the views of the answer-sheet parent row layout, whose LinearLayout root holds a
 * RecyclerView and a TextView. Both inflate overloads end in bind, which looks up each required
 * child by id and either returns an instance holding all of them or throws naming the first
 * missing id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvXgAdapterAnswersheetParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RvAnswerSheetChild;

  @NonNull
  public final TextView TvTypeInfor;

  private EvXgAdapterAnswersheetParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RvAnswerSheetChild, @NonNull TextView TvTypeInfor) {
    this.rootView = rootView;
    this.RvAnswerSheetChild = RvAnswerSheetChild;
    this.TvTypeInfor = TvTypeInfor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgAdapterAnswersheetParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgAdapterAnswersheetParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching happens
    // separately below, according to the caller's flag, so the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ev_xg_adapter_answersheet_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgAdapterAnswersheetParentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found, and later views are never checked.
    missingId: {
      id = R.id.RvAnswerSheetChild;
      RecyclerView RvAnswerSheetChild = rootView.findViewById(id);
      if (RvAnswerSheetChild == null) {
        break missingId;
      }

      id = R.id.TvTypeInfor;
      TextView TvTypeInfor = rootView.findViewById(id);
      if (TvTypeInfor == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException instead of the missing-id error.
      return new EvXgAdapterAnswersheetParentBinding((LinearLayout) rootView, RvAnswerSheetChild,
          TvTypeInfor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
