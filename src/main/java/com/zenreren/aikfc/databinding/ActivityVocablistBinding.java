/*
 * Binds the activity_vocablist layout, a ConstraintLayout holding a RecyclerView inside a
 * SmartRefreshLayout plus a back icon, two titles and an image, to typed fields. inflate creates
 * the view tree and passes it to bind. bind resolves the six children in order and, on the first
 * null lookup, throws with that id's resource name. A returned binding is therefore fully
 * populated. Field names are the camel-case forms of the snake_case ids, so swipe_layout becomes
 * swipeLayout.
 */
package com.zenreren.aikfc.databinding;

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

import com.zenreren.aikfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityVocablistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvVocab;

  /**
   * The pull-to-refresh container comes from the SmartRefreshLayout library, so the layout element
   * with id swipe_layout must be that class.
   */
  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView view;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has found a
   * view.
   */
  private ActivityVocablistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvVocab, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull TextView tvListTitle, @NonNull TextView tvTitle, @NonNull ImageView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvVocab = rvVocab;
    this.swipeLayout = swipeLayout;
    this.tvListTitle = tvListTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocablistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocablistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. The parent, when given, only shapes the root's
    // layout parameters here, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vocablist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocablistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // The list and its refresh wrapper are looked up separately. Only their presence is checked,
      // not that rv_vocab sits inside swipe_layout.
      id = R.id.rv_vocab;
      RecyclerView rvVocab = rootView.findViewById(R.id.rv_vocab);
      if (rvVocab == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SmartRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_layout);
      if (swipeLayout == null) {
        break missingId;
      }

      // tv_list_title and tv_title are distinct ids. Both must exist, or bind throws at whichever
      // comes first.
      id = R.id.tv_list_title;
      TextView tvListTitle = rootView.findViewById(R.id.tv_list_title);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityVocablistBinding((ConstraintLayout) rootView, ivBack, rvVocab, swipeLayout,
          tvListTitle, tvTitle, view);
    }
    // id still holds the value of the check that failed. A missing rv_vocab, for example, is
    // reported by its resource name even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
