/*
 * Wraps the ev_layout_child_audio_view layout, a RelativeLayout root with an image and a text
 * view, in a typed holder. inflate inflates the layout and hands the root to bind. bind checks
 * each required child by id in turn and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvLayoutChildAudioViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHorn;

  @NonNull
  public final RelativeLayout rlHorn;

  @NonNull
  public final TextView tvAudio;

  private EvLayoutChildAudioViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgHorn, @NonNull RelativeLayout rlHorn, @NonNull TextView tvAudio) {
    this.rootView = rootView;
    this.imgHorn = imgHorn;
    this.rlHorn = rlHorn;
    this.tvAudio = tvAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutChildAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutChildAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the root; addView
    // below attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_layout_child_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutChildAudioViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_horn;
      ImageView imgHorn = rootView.findViewById(id);
      if (imgHorn == null) {
        break missingId;
      }

      // rlHorn is not looked up by id: it is the root itself, so rlHorn and getRoot() refer to the
      // same object, and this line can only fail on the root's type, never as a missing view.
      RelativeLayout rlHorn = (RelativeLayout) rootView;

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      return new EvLayoutChildAudioViewBinding((RelativeLayout) rootView, imgHorn, rlHorn, tvAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
