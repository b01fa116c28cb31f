/*
 * Binds the answer-sheet dialog layout: a RelativeLayout root holding a RecyclerView, a
 * TestRequirementView header and three TextViews for cancel, card title and sure. inflate builds
 * the tree, and bind finds the five children in field order. bind stops at the first missing id
 * with an exception, so a returned binding has every view set.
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
import com.zenreren.answer.widget.combinationView.TestRequirementView;

public final class EvFragmentDialogAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TestRequirementView tqvHead;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvSure;

  private EvFragmentDialogAnswerSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TestRequirementView tqvHead,
      @NonNull TextView tvCancel, @NonNull TextView tvCardTitle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tqvHead = tqvHead;
    this.tvCancel = tvCancel;
    this.tvCardTitle = tvCardTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentDialogAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentDialogAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root is returned; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.ev_fragment_dialog_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentDialogAnswerSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each of the five lookups, so a break leaves it naming the first missing
    // view; with tv_cancel and tv_sure both absent, tv_cancel is reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tqv_head;
      // Assigned to TestRequirementView, so another view class under tqv_head fails with
      // ClassCastException before the null check.
      TestRequirementView tqvHead = rootView.findViewById(id);
      if (tqvHead == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Runs only after all five children are found; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new EvFragmentDialogAnswerSheetBinding((RelativeLayout) rootView, recyclerView, tqvHead,
          tvCancel, tvCardTitle, tvSure);
    }
    // Converts the failing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
