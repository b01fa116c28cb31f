/*
 * Plain view binding for os_one_top_privile, with no data variables or rebinds. bind looks up two
 * text views by id and uses the root itself as clItemBg. It throws NullPointerException naming the
 * first id it cannot find. inflate always inflates detached and then, if asked, adds the root to
 * the parent.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.newoutschool.R;

public final class OsOneTopPrivileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemBg;

  @NonNull
  public final TextView tvGridContentTv1;

  @NonNull
  public final TextView tvGridContentTv2;

  private OsOneTopPrivileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemBg, @NonNull TextView tvGridContentTv1,
      @NonNull TextView tvGridContentTv2) {
    this.rootView = rootView;
    this.clItemBg = clItemBg;
    this.tvGridContentTv1 = tvGridContentTv1;
    this.tvGridContentTv2 = tvGridContentTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsOneTopPrivileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsOneTopPrivileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false still applies its layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.os_one_top_privile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsOneTopPrivileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // Each failed lookup breaks out of the block with id still holding the missing view's id. The
    // block is left normally only through the return on success.
    missingId: {
      id = R.id.tv_grid_content_tv1;
      TextView tvGridContentTv1 = rootView.findViewById(id);
      if (tvGridContentTv1 == null) {
        break missingId;
      }

      id = R.id.tv_grid_content_tv2;
      TextView tvGridContentTv2 = rootView.findViewById(id);
      if (tvGridContentTv2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clItemBg = (ConstraintLayout) rootView;

      return new OsOneTopPrivileBinding((ConstraintLayout) rootView, clItemBg, tvGridContentTv1,
          tvGridContentTv2);
    }
    // getResourceName turns the numeric id into a readable name for the message, for example
    // "package:id/tv_grid_content_tv2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
