/*
 * Exposes the camera ImageView of an item rooted in a ConstraintLayout. inflate creates the root,
 * optionally attaches it, and hands it to bind, which finds the image by id or throws an exception
 * naming it.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemPictureChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCamera;

  private EvItemPictureChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCamera) {
    this.rootView = rootView;
    this.imgCamera = imgCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemPictureChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; the view is added to it below, and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.ev_item_picture_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemPictureChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_camera;
      // The lookup reaches any descendant of the root; if none has this id, the block is left with
      // id still set to it for the message.
      ImageView imgCamera = rootView.findViewById(id);
      if (imgCamera == null) {
        break missingId;
      }

      return new EvItemPictureChoiceBinding((ConstraintLayout) rootView, imgCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
