/*
 * Builds a typed holder for the listen-article layout. inflate creates the view tree and passes it
 * to bind. bind looks up each required child by id and either returns a binding or throws, naming
 * the first child it could not find. Callers then read the text views from the public fields and
 * use getRoot wherever the layout is shown.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

/**
 * Holds the root and the two text views of R.layout.ev_layout_listen_article. Every field is set
 * once in bind and is never null after that.
 */
public final class EvLayoutListenArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvTitle;

  private EvLayoutListenArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAnalysis, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAnalysis = tvAnalysis;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutListenArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutListenArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params without adding it to the parent.
    View root = inflater.inflate(R.layout.ev_layout_listen_article, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, since addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutListenArticleBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a failed lookup reports that exact view; tv_analysis is
    // checked before tv_title, so if both are missing only tv_analysis is named.
    int id;
    missingId: {
      id = R.id.tv_analysis;
      TextView tvAnalysis = (TextView) rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EvLayoutListenArticleBinding((RelativeLayout) rootView, tvAnalysis, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
