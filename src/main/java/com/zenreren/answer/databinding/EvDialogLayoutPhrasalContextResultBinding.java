/*
 * Binds ev_dialog_layout_phrasal_context_result, a LinearLayout holding a
 * FillContextAnswerResultView plus a LinearLayout and a TextView. bind resolves
 * fill_context_answer, ll_close and tv_close in that order and wraps them with the root, or throws
 * naming the first that returns null. The inflate overloads only create the tree and delegate to
 * bind.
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
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView;

public final class EvDialogLayoutPhrasalContextResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillContextAnswerResultView fillContextAnswer;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvClose;

  private EvDialogLayoutPhrasalContextResultBinding(@NonNull LinearLayout rootView,
      @NonNull FillContextAnswerResultView fillContextAnswer, @NonNull LinearLayout llClose,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.fillContextAnswer = fillContextAnswer;
    this.llClose = llClose;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvDialogLayoutPhrasalContextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvDialogLayoutPhrasalContextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_dialog_layout_phrasal_context_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation runs after any addView, so with attachToParent true a missing child throws while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static EvDialogLayoutPhrasalContextResultBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fill_context_answer;
      FillContextAnswerResultView fillContextAnswer = rootView.findViewById(id);
      if (fillContextAnswer == null) {
        break missingId;
      }

      id = R.id.ll_close;
      // ll_close must resolve to a LinearLayout, or this assignment throws ClassCastException.
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. The children are only checked to lie somewhere
      // below it, not directly under it.
      return new EvDialogLayoutPhrasalContextResultBinding((LinearLayout) rootView,
          fillContextAnswer, llClose, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
