/*
 * Binds an answer-sheet block whose LinearLayout root holds a RecyclerView and a title TextView.
 * inflate creates the tree and hands it to bind, which returns the binding or throws naming the
 * first child id it could not find.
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

public final class EvXgSaLayoutResultAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind sets it from the cast root, not from a child lookup, so it is
   * never a separate view.
   */
  @NonNull
  public final LinearLayout LlResultParentView;

  @NonNull
  public final RecyclerView RvResultParent;

  @NonNull
  public final TextView TvResultAnswerSheetTitle;

  private EvXgSaLayoutResultAnswerSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LlResultParentView, @NonNull RecyclerView RvResultParent,
      @NonNull TextView TvResultAnswerSheetTitle) {
    this.rootView = rootView;
    this.LlResultParentView = LlResultParentView;
    this.RvResultParent = RvResultParent;
    this.TvResultAnswerSheetTitle = TvResultAnswerSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgSaLayoutResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgSaLayoutResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflater sees parent here, for layout params; adding the view to it is left to the
    // flag check below.
    View root = inflater.inflate(R.layout.ev_xg_sa_layout_result_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgSaLayoutResultAnswerSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a wrongly typed root throws ClassCastException before either child is
      // searched.
      LinearLayout LlResultParentView = (LinearLayout) rootView;

      // Order matters for error reporting. If both children are absent, only RvResultParent is
      // named, because the break happens at the first null.
      id = R.id.RvResultParent;
      RecyclerView RvResultParent = rootView.findViewById(id);
      if (RvResultParent == null) {
        break missingId;
      }

      id = R.id.TvResultAnswerSheetTitle;
      TextView TvResultAnswerSheetTitle = rootView.findViewById(id);
      if (TvResultAnswerSheetTitle == null) {
        break missingId;
      }

      return new EvXgSaLayoutResultAnswerSheetBinding((LinearLayout) rootView, LlResultParentView,
          RvResultParent, TvResultAnswerSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
