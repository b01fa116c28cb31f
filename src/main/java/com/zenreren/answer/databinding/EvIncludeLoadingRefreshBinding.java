/*
 * Binds the ev_include_loading_refresh layout, a RelativeLayout root holding a GifView. Both
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * call bind. bind looks up GifLoading, exposes the root a second time as RlGifLoading, and throws
 * a NullPointerException naming GifLoading when it is missing.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.GifView;

public final class EvIncludeLoadingRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifView GifLoading;

  /**
   * The same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout RlGifLoading;

  private EvIncludeLoadingRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull GifView GifLoading, @NonNull RelativeLayout RlGifLoading) {
    this.rootView = rootView;
    this.GifLoading = GifLoading;
    this.RlGifLoading = RlGifLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvIncludeLoadingRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvIncludeLoadingRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still provides layout params; attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ev_include_loading_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvIncludeLoadingRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // GifLoading is the only looked-up child, so it is the only ID that can reach the exception
      // below.
      id = R.id.GifLoading;
      GifView GifLoading = rootView.findViewById(id);
      if (GifLoading == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout RlGifLoading = (RelativeLayout) rootView;

      return new EvIncludeLoadingRefreshBinding((RelativeLayout) rootView, GifLoading,
          RlGifLoading);
    }
    // The resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
