/*
 * Binds the activity_plates_detail layout, a ConstraintLayout holding two FragmentContainerViews,
 * a back icon, a title and an image, to typed fields. inflate builds the views and passes them to
 * bind. bind resolves each child in a fixed order and throws with the resource name of the first
 * child it cannot find. Field names are camel-case forms of the layout's snake_case ids; for
 * example, fcv_listen becomes fcvListen.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class ActivityPlatesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvListen;

  @NonNull
  public final FragmentContainerView fcvRead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView view;

  /**
   * Private, so instances come only from bind after all five lookups have returned non-null.
   */
  private ActivityPlatesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvListen, @NonNull FragmentContainerView fcvRead,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView view) {
    this.rootView = rootView;
    this.fcvListen = fcvListen;
    this.fcvRead = fcvRead;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Whether the root joins it is decided by the
    // check below, which calls addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plates_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatesDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      // The two FragmentContainerViews are found like any other view. This only checks that the
      // containers exist, not that they already host fragments.
      id = R.id.fcv_listen;
      FragmentContainerView fcvListen = rootView.findViewById(R.id.fcv_listen);
      if (fcvListen == null) {
        break missingId;
      }

      id = R.id.fcv_read;
      FragmentContainerView fcvRead = rootView.findViewById(R.id.fcv_read);
      if (fcvRead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityPlatesDetailBinding((ConstraintLayout) rootView, fcvListen, fcvRead,
          ivBack, tvTitle, view);
    }
    // Turns the id recorded before the break into its resource name; for example, a missing
    // tv_title is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
