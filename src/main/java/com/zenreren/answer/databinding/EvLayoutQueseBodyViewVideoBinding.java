/*
 * Wraps the video question-body layout and exposes its VideoPlayView. Every inflate path ends in
 * bind, which returns a binding only when that view is found under the root and otherwise throws,
 * naming its id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.VideoPlayView;

/**
 * Wraps R.layout.ev_layout_quese_body_view_video, whose only required child is the
 * VideoPlayView.
 */
public final class EvLayoutQueseBodyViewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayView videoPlayView;

  private EvLayoutQueseBodyViewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayView videoPlayView) {
    this.rootView = rootView;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutQueseBodyViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutQueseBodyViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies layout params only; attachment is left to the check that follows.
    View root = inflater.inflate(R.layout.ev_layout_quese_body_view_video, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutQueseBodyViewVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is camel case, videoPlayView, so the layout must declare it with exactly that
      // spelling.
      id = R.id.videoPlayView;
      VideoPlayView videoPlayView = (VideoPlayView) rootView.findViewById(id);
      if (videoPlayView == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new EvLayoutQueseBodyViewVideoBinding((RelativeLayout) rootView, videoPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
