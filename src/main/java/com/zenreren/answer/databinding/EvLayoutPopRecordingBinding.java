/*
 * Inflates or wraps the recording pop-up layout and exposes its WaveView. Both inflate overloads
 * end in bind, which either returns the binding or throws with the name of the missing id.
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
import com.zenreren.answer.widget.WaveView;

/**
 * Wraps R.layout.ev_layout_pop_recording, whose only required child is the WaveView at
 * R.id.waveview.
 */
public final class EvLayoutPopRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaveView waveview;

  private EvLayoutPopRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull WaveView waveview) {
    this.rootView = rootView;
    this.waveview = waveview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutPopRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutPopRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_layout_pop_recording, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutPopRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waveview;
      WaveView waveview = (WaveView) rootView.findViewById(id);
      if (waveview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even though the WaveView was found.
      return new EvLayoutPopRecordingBinding((RelativeLayout) rootView, waveview);
    }
    // id still holds R.id.waveview here, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
