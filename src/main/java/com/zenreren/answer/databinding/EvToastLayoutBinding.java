/*
 * Binds the custom toast layout, a RelativeLayout root with an icon ImageView and a message
 * TextView. Every construction path goes through bind, which checks both ids and throws on the
 * first one it cannot find.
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

public final class EvToastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TextView tvToast;

  private EvToastLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToastIcon,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.ivToastIcon = ivToastIcon;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does, so passing attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.ev_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvToastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records each id before its lookup. A missing iv_toast_icon stops the search at once, and
    // tv_toast is then not checked.
    missingId: {
      id = R.id.iv_toast_icon;
      ImageView ivToastIcon = rootView.findViewById(id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root of the toast layout; any other view type makes
      // this cast throw ClassCastException.
      return new EvToastLayoutBinding((RelativeLayout) rootView, ivToastIcon, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
