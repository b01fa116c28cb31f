/*
 * Binds the ev_fragment_answer_word_listen_write layout, whose root is a ConstraintLayout, to
 * typed fields. The fields cover two image views, a DonutProgress from the circleprogress library,
 * two RecyclerViews and a text view. inflate creates the layout and passes its root to bind. bind
 * looks up six ids in order and either returns the binding or throws an exception naming the first
 * id it could not find.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.answer.R;

/**
 * The constructor is private, so only bind creates instances, after every one of the six lookups
 * has returned a view.
 */
public final class EvFragmentAnswerWordListenWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mImgAudio;

  @NonNull
  public final ImageView mImgDelete;

  @NonNull
  public final DonutProgress mProgress;

  /**
   * This field and mRecyclerViewInputKey are separate RecyclerViews with distinct ids, so each
   * needs its own adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView mRecyclerViewAnswer;

  @NonNull
  public final RecyclerView mRecyclerViewInputKey;

  @NonNull
  public final TextView mTvTime;

  private EvFragmentAnswerWordListenWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mImgAudio, @NonNull ImageView mImgDelete,
      @NonNull DonutProgress mProgress, @NonNull RecyclerView mRecyclerViewAnswer,
      @NonNull RecyclerView mRecyclerViewInputKey, @NonNull TextView mTvTime) {
    this.rootView = rootView;
    this.mImgAudio = mImgAudio;
    this.mImgDelete = mImgDelete;
    this.mProgress = mProgress;
    this.mRecyclerViewAnswer = mRecyclerViewAnswer;
    this.mRecyclerViewInputKey = mRecyclerViewInputKey;
    this.mTvTime = mTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentAnswerWordListenWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentAnswerWordListenWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is attached is decided by the
    // next step.
    View root = inflater.inflate(R.layout.ev_fragment_answer_word_listen_write, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentAnswerWordListenWriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw and skips construction entirely.
    missingId: {
      id = R.id.mImgAudio;
      ImageView mImgAudio = rootView.findViewById(id);
      if (mImgAudio == null) {
        break missingId;
      }

      id = R.id.mImgDelete;
      ImageView mImgDelete = rootView.findViewById(id);
      if (mImgDelete == null) {
        break missingId;
      }

      // Example: if both image views are found but mProgress is absent, id holds R.id.mProgress at
      // the break, so the message names mProgress.
      id = R.id.mProgress;
      DonutProgress mProgress = rootView.findViewById(id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewAnswer;
      RecyclerView mRecyclerViewAnswer = rootView.findViewById(id);
      if (mRecyclerViewAnswer == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewInputKey;
      RecyclerView mRecyclerViewInputKey = rootView.findViewById(id);
      if (mRecyclerViewInputKey == null) {
        break missingId;
      }

      id = R.id.mTvTime;
      TextView mTvTime = rootView.findViewById(id);
      if (mTvTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws a ClassCastException.
      return new EvFragmentAnswerWordListenWriteBinding((ConstraintLayout) rootView, mImgAudio,
          mImgDelete, mProgress, mRecyclerViewAnswer, mRecyclerViewInputKey, mTvTime);
    }
    // The failed id's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
