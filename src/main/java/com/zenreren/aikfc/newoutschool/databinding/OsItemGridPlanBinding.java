/*
 * Wraps an inflated os_item_grid_plan tree: a root ConstraintLayout and three text views.
 * Inflation always goes through bind, which resolves each text view by id and throws, naming the
 * missing id, if any one of them is absent. The background container is not looked up at all,
 * because it is the root view itself.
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

public final class OsItemGridPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemBg;

  @NonNull
  public final TextView tvGridContentTv1;

  @NonNull
  public final TextView tvGridContentTv2;

  @NonNull
  public final TextView tvGridContentTv3;

  private OsItemGridPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemBg, @NonNull TextView tvGridContentTv1,
      @NonNull TextView tvGridContentTv2, @NonNull TextView tvGridContentTv3) {
    this.rootView = rootView;
    this.clItemBg = clItemBg;
    this.tvGridContentTv1 = tvGridContentTv1;
    this.tvGridContentTv2 = tvGridContentTv2;
    this.tvGridContentTv3 = tvGridContentTv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsItemGridPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsItemGridPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve; attaching is done separately below,
    // which means a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.os_item_grid_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsItemGridPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup here: clItemBg is the root view itself, so clItemBg and getRoot() return the
      // same object, and changing one changes the other.
      ConstraintLayout clItemBg = (ConstraintLayout) rootView;

      // The three lookups run in order, and id holds the last one tried; for example, if
      // tv_grid_content_tv2 is missing, id still names it when the block is left.
      id = R.id.tv_grid_content_tv1;
      TextView tvGridContentTv1 = (TextView) rootView.findViewById(id);
      if (tvGridContentTv1 == null) {
        break missingId;
      }

      id = R.id.tv_grid_content_tv2;
      TextView tvGridContentTv2 = (TextView) rootView.findViewById(id);
      if (tvGridContentTv2 == null) {
        break missingId;
      }

      id = R.id.tv_grid_content_tv3;
      TextView tvGridContentTv3 = (TextView) rootView.findViewById(id);
      if (tvGridContentTv3 == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as clItemBg.
      return new OsItemGridPlanBinding((ConstraintLayout) rootView, clItemBg, tvGridContentTv1,
          tvGridContentTv2, tvGridContentTv3);
    }
    // Reached only through a break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
