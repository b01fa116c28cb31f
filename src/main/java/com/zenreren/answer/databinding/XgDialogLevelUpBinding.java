/*
 * Binds the level-up dialog layout, a RelativeLayout root with a close ImageView and two
 * SVGAImageView animation views. bind checks the three ids in order and returns the binding only
 * if all exist; otherwise it throws naming the first missing one.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class XgDialogLevelUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvCloseDialog;

  /**
   * Two distinct SVGAImageView ids. The binding only holds them, and nothing here loads or plays
   * content in either.
   */
  @NonNull
  public final SVGAImageView svgaIvBg;

  @NonNull
  public final SVGAImageView svgaIvLevel;

  private XgDialogLevelUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView IvCloseDialog,
      @NonNull SVGAImageView svgaIvBg, @NonNull SVGAImageView svgaIvLevel) {
    this.rootView = rootView;
    this.IvCloseDialog = IvCloseDialog;
    this.svgaIvBg = svgaIvBg;
    this.svgaIvLevel = svgaIvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XgDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XgDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params. Attaching follows only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.xg_dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XgDialogLevelUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IvCloseDialog;
      ImageView IvCloseDialog = rootView.findViewById(id);
      if (IvCloseDialog == null) {
        break missingId;
      }

      id = R.id.svgaIvBg;
      SVGAImageView svgaIvBg = rootView.findViewById(id);
      if (svgaIvBg == null) {
        break missingId;
      }

      id = R.id.svgaIvLevel;
      SVGAImageView svgaIvLevel = rootView.findViewById(id);
      if (svgaIvLevel == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // after all three children were found.
      return new XgDialogLevelUpBinding((RelativeLayout) rootView, IvCloseDialog, svgaIvBg,
          svgaIvLevel);
    }
    // Example: a layout lacking svgaIvLevel passes the first two lookups and breaks with id set to
    // svgaIvLevel, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
