/*
 * Holds the inflated interactive web-view layout: its ConstraintLayout root and the one KWebView
 * child with ID web_view. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the missing ID when that child is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.KWebView;

public final class EvViewInteractWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KWebView webView;

  private EvViewInteractWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull KWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvViewInteractWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvViewInteractWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the layout root as the
    // returned view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_view_interact_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvViewInteractWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      KWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new EvViewInteractWebviewBinding((ConstraintLayout) rootView, webView);
    }
    // id still holds web_view here, since that is the only lookup done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
