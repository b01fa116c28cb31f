/*
 * Binds the result screen layout, whose RelativeLayout root holds two included sub-layouts, a back
 * icon, an SVGA animation view and a title. bind resolves the two includes first and hands each
 * found view to the nested binding's own bind, then resolves the three plain views. It returns one
 * object exposing the nested bindings and the views alike, and any missing view ends in a
 * NullPointerException naming its resource.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class EvXgPaFragmentResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the include found under IncludeA; its inner views are reached through this nested
   * binding, not through fields of this class.
   */
  @NonNull
  public final EvXgPaLayoutResultBinding IncludeA;

  @NonNull
  public final EvXgPaLayoutResultAnswerSheetBinding IncludeB;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final SVGAImageView SvgaLoading;

  @NonNull
  public final TextView TvTitle;

  private EvXgPaFragmentResultBinding(@NonNull RelativeLayout rootView,
      @NonNull EvXgPaLayoutResultBinding IncludeA,
      @NonNull EvXgPaLayoutResultAnswerSheetBinding IncludeB, @NonNull ImageView IvBack,
      @NonNull SVGAImageView SvgaLoading, @NonNull TextView TvTitle) {
    this.rootView = rootView;
    this.IncludeA = IncludeA;
    this.IncludeB = IncludeB;
    this.IvBack = IvBack;
    this.SvgaLoading = SvgaLoading;
    this.TvTitle = TvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgPaFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgPaFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_xg_pa_fragment_result, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating with false, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgPaFragmentResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IncludeA;
      View IncludeA = rootView.findViewById(id);
      if (IncludeA == null) {
        break missingId;
      }
      // The nested bind runs at once. If a view inside the included layout is missing, the nested
      // class throws its own error and none of the lookups below happen.
      EvXgPaLayoutResultBinding binding_IncludeA = EvXgPaLayoutResultBinding.bind(IncludeA);

      id = R.id.IncludeB;
      View IncludeB = rootView.findViewById(id);
      if (IncludeB == null) {
        break missingId;
      }
      EvXgPaLayoutResultAnswerSheetBinding binding_IncludeB = EvXgPaLayoutResultAnswerSheetBinding.bind(IncludeB);

      id = R.id.IvBack;
      ImageView IvBack = rootView.findViewById(id);
      if (IvBack == null) {
        break missingId;
      }

      id = R.id.SvgaLoading;
      SVGAImageView SvgaLoading = rootView.findViewById(id);
      if (SvgaLoading == null) {
        break missingId;
      }

      id = R.id.TvTitle;
      TextView TvTitle = rootView.findViewById(id);
      if (TvTitle == null) {
        break missingId;
      }

      return new EvXgPaFragmentResultBinding((RelativeLayout) rootView, binding_IncludeA,
          binding_IncludeB, IvBack, SvgaLoading, TvTitle);
    }
    // Reached only by a break. id then holds the last id assigned, which is the one whose lookup
    // returned null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
