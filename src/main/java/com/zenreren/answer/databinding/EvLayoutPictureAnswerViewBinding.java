/*
 * Gives typed access to the picture-answer layout's views: an edit field, a clear-text row and its
 * label, a list, several text labels and a spacer view. inflate creates the tree and calls bind.
 * bind checks each id in a fixed order and stops at the first gap, so a binding object exists only
 * when every view was found. Callers keep the binding and read its public fields instead of
 * searching the tree again.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

/**
 * Binds ten views of R.layout.ev_layout_picture_answer_view. All of them must be present, or
 * bind throws.
 */
public final class EvLayoutPictureAnswerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final LinearLayout llClearTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvClearTxt;

  @NonNull
  public final TextView tvPaperAnswerAlert;

  @NonNull
  public final TextView tvPictureAnswerAlert;

  @NonNull
  public final View view12dp;

  private EvLayoutPictureAnswerViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittext, @NonNull LinearLayout llClearTxt,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAnswerCount, @NonNull TextView tvAsk,
      @NonNull TextView tvClearTxt, @NonNull TextView tvPaperAnswerAlert,
      @NonNull TextView tvPictureAnswerAlert, @NonNull View view12dp) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.llClearTxt = llClearTxt;
    this.recyclerView = recyclerView;
    this.tvAnswerCount = tvAnswerCount;
    this.tvAsk = tvAsk;
    this.tvClearTxt = tvClearTxt;
    this.tvPaperAnswerAlert = tvPaperAnswerAlert;
    this.tvPictureAnswerAlert = tvPictureAnswerAlert;
    this.view12dp = view12dp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutPictureAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutPictureAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is not attached until the
    // check below.
    View root = inflater.inflate(R.layout.ev_layout_picture_answer_view, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutPictureAnswerViewBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so after a break it holds the id of the missing view; for
    // example, if tv_ask is absent while the four earlier views exist, the message names tv_ask.
    int id;
    missingId: {
      id = R.id.edittext;
      EditText edittext = (EditText) rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.ll_clear_txt;
      LinearLayout llClearTxt = (LinearLayout) rootView.findViewById(id);
      if (llClearTxt == null) {
        break missingId;
      }

      // The list is looked up under R.id.recyclerView, not recycler_view as in the option-looking
      // layout, so this layout must declare this exact id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = (TextView) rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = (TextView) rootView.findViewById(id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_clear_txt;
      TextView tvClearTxt = (TextView) rootView.findViewById(id);
      if (tvClearTxt == null) {
        break missingId;
      }

      id = R.id.tv_paper_answer_alert;
      TextView tvPaperAnswerAlert = (TextView) rootView.findViewById(id);
      if (tvPaperAnswerAlert == null) {
        break missingId;
      }

      id = R.id.tv_picture_answer_alert;
      TextView tvPictureAnswerAlert = (TextView) rootView.findViewById(id);
      if (tvPictureAnswerAlert == null) {
        break missingId;
      }

      id = R.id.view_12dp;
      // Looked up as a plain View, so any widget type with this id satisfies the check.
      View view12dp = rootView.findViewById(id);
      if (view12dp == null) {
        break missingId;
      }

      // Each cast here and above throws ClassCastException if the found view has another type; the
      // root must be a LinearLayout.
      return new EvLayoutPictureAnswerViewBinding((LinearLayout) rootView, edittext, llClearTxt,
          recyclerView, tvAnswerCount, tvAsk, tvClearTxt, tvPaperAnswerAlert, tvPictureAnswerAlert,
          view12dp);
    }
    // getResourceName turns the stored integer id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
