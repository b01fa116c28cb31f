/*
 * Holds typed references to the six named children of the ev_fragment_splite_layout layout, whose
 * root must be a LinearLayout. Both inflate overloads inflate the layout detached, attach it to
 * the parent when asked, and pass the root to bind. bind finds the children in a fixed order with
 * findViewById and builds the instance only when all six are present. The first missing child
 * stops the walk, and a NullPointerException reports it by resource name.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.SplitView;
import com.zenreren.answer.widget.audioPlayView.TopicAudioView;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public final class EvFragmentSpliteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChildStatisticsView childStatisticsView;

  @NonNull
  public final FrameLayout framelayoutTopicBody;

  @NonNull
  public final SplitView splitView;

  @NonNull
  public final TopicAudioView topicAudioView;

  @NonNull
  public final TextView tvListenPassage;

  @NonNull
  public final ViewPager2 viewPager2;

  private EvFragmentSpliteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChildStatisticsView childStatisticsView,
      @NonNull FrameLayout framelayoutTopicBody, @NonNull SplitView splitView,
      @NonNull TopicAudioView topicAudioView, @NonNull TextView tvListenPassage,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.childStatisticsView = childStatisticsView;
    this.framelayoutTopicBody = framelayoutTopicBody;
    this.splitView = splitView;
    this.topicAudioView = topicAudioView;
    this.tvListenPassage = tvListenPassage;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentSpliteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to attach to, so the returned root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentSpliteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so params are still built from parent;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ev_fragment_splite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentSpliteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it names the view that was not found. For
    // example, if child_statistics_view exists but framelayout_topicBody does not, the message
    // carries the framelayout_topicBody resource name.
    missingId: {
      id = R.id.child_statistics_view;
      ChildStatisticsView childStatisticsView = rootView.findViewById(id);
      if (childStatisticsView == null) {
        break missingId;
      }

      id = R.id.framelayout_topicBody;
      FrameLayout framelayoutTopicBody = rootView.findViewById(id);
      if (framelayoutTopicBody == null) {
        break missingId;
      }

      id = R.id.split_view;
      SplitView splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.topicAudioView;
      TopicAudioView topicAudioView = rootView.findViewById(id);
      if (topicAudioView == null) {
        break missingId;
      }

      id = R.id.tv_listen_passage;
      TextView tvListenPassage = rootView.findViewById(id);
      if (tvListenPassage == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all six children were
      // found.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, to match the return type of
      // getRoot.
      return new EvFragmentSpliteLayoutBinding((LinearLayout) rootView, childStatisticsView,
          framelayoutTopicBody, splitView, topicAudioView, tvListenPassage, viewPager2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException for an ID it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
