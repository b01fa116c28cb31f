/*
 * Binds the ev_include_center_handler_view layout, a RelativeLayout root holding an ImageButton.
 * The inflate overloads inflate detached, optionally add the root to the parent, and hand it to
 * bind. bind looks up ib_center, fills rl with the root itself, and throws a NullPointerException
 * naming ib_center if the button is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvIncludeCenterHandlerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibCenter;

  /**
   * Holds the same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final RelativeLayout rl;

  private EvIncludeCenterHandlerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibCenter, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.ibCenter = ibCenter;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvIncludeCenterHandlerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvIncludeCenterHandlerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ev_include_center_handler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvIncludeCenterHandlerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ib_center is the only ID looked up, so it is the only name the exception below can carry.
      id = R.id.ib_center;
      ImageButton ibCenter = rootView.findViewById(id);
      if (ibCenter == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID, so a root of another type fails with
      // ClassCastException, not the missing-view exception.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new EvIncludeCenterHandlerViewBinding((RelativeLayout) rootView, ibCenter, rl);
    }
    // The message gives the resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
