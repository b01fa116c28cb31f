/*
 * Inflates or wraps the result-audio layout and exposes its ChildAudioView. Both inflate overloads
 * end in bind, which returns a binding when the view is found and otherwise throws, naming the
 * missing id.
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
import com.zenreren.answer.widget.combinationView.ChildAudioView;

/**
 * Wraps R.layout.ev_layout_quese_result_audio_view, whose only required child is the
 * ChildAudioView at R.id.child_audio_view.
 */
public final class EvLayoutQueseResultAudioViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChildAudioView childAudioView;

  private EvLayoutQueseResultAudioViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildAudioView childAudioView) {
    this.rootView = rootView;
    this.childAudioView = childAudioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutQueseResultAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutQueseResultAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the root is not attached yet.
    View root = inflater.inflate(R.layout.ev_layout_quese_result_audio_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutQueseResultAudioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The matched question-body layout looks up the same child_audio_view id, so both layouts
      // must declare it.
      id = R.id.child_audio_view;
      ChildAudioView childAudioView = (ChildAudioView) rootView.findViewById(id);
      if (childAudioView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new EvLayoutQueseResultAudioViewBinding((RelativeLayout) rootView, childAudioView);
    }
    // id is R.id.child_audio_view whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
