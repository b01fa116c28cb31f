/*
 * Gives typed access to the article-listening question-body layout: a NestedScrollView root
 * holding a ListenArticleView and a TextView. inflate inflates
 * R.layout.ev_fragment_listen_article_ques_body and passes the tree to bind. bind resolves both
 * ids in order and throws a NullPointerException naming the first one missing, so a returned
 * binding always has both fields set.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.ListenArticleView;

public final class EvFragmentListenArticleQuesBodyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ListenArticleView listenArticleView;

  @NonNull
  public final TextView tvAudioSubLeader;

  private EvFragmentListenArticleQuesBodyBinding(@NonNull NestedScrollView rootView,
      @NonNull ListenArticleView listenArticleView, @NonNull TextView tvAudioSubLeader) {
    this.rootView = rootView;
    this.listenArticleView = listenArticleView;
    this.tvAudioSubLeader = tvAudioSubLeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentListenArticleQuesBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentListenArticleQuesBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from the
    // parent. The view is added afterward only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ev_fragment_listen_article_ques_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentListenArticleQuesBodyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listen_article_view;
      ListenArticleView listenArticleView = rootView.findViewById(id);
      if (listenArticleView == null) {
        break missingId;
      }

      id = R.id.tv_audio_sub_leader;
      TextView tvAudioSubLeader = rootView.findViewById(id);
      if (tvAudioSubLeader == null) {
        break missingId;
      }

      // rootView must be the NestedScrollView root of this layout; binding any other tree fails on
      // this cast or on an earlier lookup.
      return new EvFragmentListenArticleQuesBodyBinding((NestedScrollView) rootView,
          listenArticleView, tvAudioSubLeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
