/*
 * Binds ev_dialog_loading, a RelativeLayout whose two children are a ProgressBar and a TextView,
 * exposing them as imgLoad and tvLoad. bind resolves img_load and then tv_load and throws with the
 * name of the first missing id; otherwise it wraps both with the root.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a ProgressBar, so the layout must hold a ProgressBar or a subclass at img_load, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar imgLoad;

  @NonNull
  public final TextView tvLoad;

  private EvDialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imgLoad,
      @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose own layout_ attributes are ignored, because no parent was
    // given to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also accepts views inflated elsewhere, so the checks are the same on both paths.
    return bind(root);
  }

  @NonNull
  public static EvDialogLoadingBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_load;
      ProgressBar imgLoad = rootView.findViewById(id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = rootView.findViewById(id);
      if (tvLoad == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new EvDialogLoadingBinding((RelativeLayout) rootView, imgLoad, tvLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
