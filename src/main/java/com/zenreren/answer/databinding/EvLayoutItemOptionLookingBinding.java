/*
 * Binds the ev_layout_item_option_looking layout to a holder with an image view, a nested
 * RelativeLayout, two text views and the root itself under a second name. inflate creates the tree
 * and calls bind. bind finds img_state, rl_option, tv_content and tv_index in that order and
 * throws NullPointerException naming the first absent id.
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

public final class EvLayoutItemOptionLookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final RelativeLayout rlOption;

  /**
   * rlParent is the same object as the root returned by getRoot(); it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  private EvLayoutItemOptionLookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgState, @NonNull RelativeLayout rlOption,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvContent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.rlOption = rlOption;
    this.rlParent = rlParent;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutItemOptionLookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutItemOptionLookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater borrows parent's layout params because attach is forced to false; the root is
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_layout_item_option_looking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutItemOptionLookingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id still set to that view's id, so the message names the
    // first missing child; if img_state is missing, rl_option and the rest are never searched.
    missingId: {
      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = rootView.findViewById(id);
      if (rlOption == null) {
        break missingId;
      }

      // Taking rlParent from the root cannot fail as a missing view; the cast throws
      // ClassCastException if the root is another type, before tv_content is searched.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new EvLayoutItemOptionLookingBinding((RelativeLayout) rootView, imgState, rlOption,
          rlParent, tvContent, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
