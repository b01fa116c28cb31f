/*
 * Binds the loading dialog layout, a RelativeLayout root with a message TextView. bind resolves
 * that one child and reuses the root as dialogLoadingView, so a binding exists only when the
 * message view is present.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

// 加载 dialog 布局
public final class EvViewDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TvDialogMessage;

  @NonNull
  public final RelativeLayout dialogLoadingView;

  private EvViewDialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TvDialogMessage, @NonNull RelativeLayout dialogLoadingView) {
    this.rootView = rootView;
    this.TvDialogMessage = TvDialogMessage;
    this.dialogLoadingView = dialogLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the explicit addView below does, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ev_view_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvViewDialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only this lookup can fail; if no view carries the TvDialogMessage id, the exception below
      // names it.
      id = R.id.TvDialogMessage;
      TextView TvDialogMessage = rootView.findViewById(id);
      if (TvDialogMessage == null) {
        break missingId;
      }

      // dialogLoadingView is the root itself, not a child, so it needs no lookup and is the same
      // object getRoot() returns. A root of any other type makes this cast throw
      // ClassCastException.
      RelativeLayout dialogLoadingView = (RelativeLayout) rootView;

      return new EvViewDialogLoadingBinding((RelativeLayout) rootView, TvDialogMessage,
          dialogLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
