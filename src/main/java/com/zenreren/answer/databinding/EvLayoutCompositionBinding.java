/*
 * Binds the ev_layout_composition layout, a RelativeLayout root with four image views and a text
 * view, to a typed holder. Both inflate overloads end in bind. bind resolves img_microphone,
 * img_pencil, img_photograph, img_video and tv_quese_body in that order and throws
 * NullPointerException naming the first one that is absent.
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

public final class EvLayoutCompositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMicrophone;

  @NonNull
  public final ImageView imgPencil;

  @NonNull
  public final ImageView imgPhotograph;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView tvQueseBody;

  private EvLayoutCompositionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMicrophone, @NonNull ImageView imgPencil,
      @NonNull ImageView imgPhotograph, @NonNull ImageView imgVideo,
      @NonNull TextView tvQueseBody) {
    this.rootView = rootView;
    this.imgMicrophone = imgMicrophone;
    this.imgPencil = imgPencil;
    this.imgPhotograph = imgPhotograph;
    this.imgVideo = imgVideo;
    this.tvQueseBody = tvQueseBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone: it gets no container layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only borrows parent's layout params; the root is
    // added by hand when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.ev_layout_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutCompositionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return with id still holding that view's id; if img_pencil and
    // img_video are both missing, only img_pencil is named, because the search stops at the first
    // failure.
    missingId: {
      id = R.id.img_microphone;
      ImageView imgMicrophone = rootView.findViewById(id);
      if (imgMicrophone == null) {
        break missingId;
      }

      id = R.id.img_pencil;
      ImageView imgPencil = rootView.findViewById(id);
      if (imgPencil == null) {
        break missingId;
      }

      id = R.id.img_photograph;
      ImageView imgPhotograph = rootView.findViewById(id);
      if (imgPhotograph == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.tv_quese_body;
      TextView tvQueseBody = rootView.findViewById(id);
      if (tvQueseBody == null) {
        break missingId;
      }

      // All five lookups succeeded here; the cast still throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new EvLayoutCompositionBinding((RelativeLayout) rootView, imgMicrophone, imgPencil,
          imgPhotograph, imgVideo, tvQueseBody);
    }
    // The resource name of the failed id, not its integer value, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
