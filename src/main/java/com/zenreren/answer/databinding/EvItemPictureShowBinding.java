/*
 * Holds the views of an item rooted in a RelativeLayout: an ImageView, a ProgressImageView, a
 * RelativeLayout and a plain View. inflate creates the root detached and adds it to the parent on
 * request. bind then looks up the four views by id in a fixed order and throws on the first one
 * not found, naming its resource.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.ProgressImageView;

public final class EvItemPictureShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelet;

  @NonNull
  public final ProgressImageView pivShow;

  @NonNull
  public final RelativeLayout rlDelet;

  @NonNull
  public final View viewDelete;

  /**
   * Every view arrives already found and non-null, so the public fields can be used without null
   * checks once bind returns.
   */
  private EvItemPictureShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDelet,
      @NonNull ProgressImageView pivShow, @NonNull RelativeLayout rlDelet,
      @NonNull View viewDelete) {
    this.rootView = rootView;
    this.imgDelet = imgDelet;
    this.pivShow = pivShow;
    this.rlDelet = rlDelet;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemPictureShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemPictureShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_item_picture_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemPictureShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup; if, say, piv_show is missing, the break happens while
    // id holds piv_show, and the message reports that resource even when later ids are also
    // absent.
    missingId: {
      id = R.id.img_delet;
      ImageView imgDelet = rootView.findViewById(id);
      if (imgDelet == null) {
        break missingId;
      }

      id = R.id.piv_show;
      ProgressImageView pivShow = rootView.findViewById(id);
      if (pivShow == null) {
        break missingId;
      }

      id = R.id.rl_delet;
      RelativeLayout rlDelet = rootView.findViewById(id);
      if (rlDelet == null) {
        break missingId;
      }

      id = R.id.view_delete;
      View viewDelete = rootView.findViewById(id);
      if (viewDelete == null) {
        break missingId;
      }

      return new EvItemPictureShowBinding((RelativeLayout) rootView, imgDelet, pivShow, rlDelet,
          viewDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
