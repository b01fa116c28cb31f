/*
 * Wraps an inflated os_item_fun_des tree and holds its root ConstraintLayout, one image view and
 * one text view. Both inflate methods end in bind, which looks up each child by id and builds the
 * holder only when every child is found.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.newoutschool.R;

public final class OsItemFunDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunImg;

  @NonNull
  public final TextView tvFunDes;

  private OsItemFunDesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFunImg,
      @NonNull TextView tvFunDes) {
    this.rootView = rootView;
    this.ivFunImg = ivFunImg;
    this.tvFunDes = tvFunDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsItemFunDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsItemFunDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the
    // returned root is the layout's own root rather than the parent. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.os_item_fun_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsItemFunDesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, if a lookup fails, the code after the block
    // reports exactly which view was absent.
    int id;
    missingId: {
      id = R.id.iv_fun_img;
      ImageView ivFunImg = (ImageView) rootView.findViewById(id);
      if (ivFunImg == null) {
        break missingId;
      }

      id = R.id.tv_fun_des;
      TextView tvFunDes = (TextView) rootView.findViewById(id);
      if (tvFunDes == null) {
        break missingId;
      }

      // The cast assumes rootView is the ConstraintLayout at the top of this layout; any other
      // view type throws ClassCastException.
      return new OsItemFunDesBinding((ConstraintLayout) rootView, ivFunImg, tvFunDes);
    }
    // Reached only by a break out of the block; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
