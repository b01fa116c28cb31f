/*
 * Holds typed references to the views of the activity_guide layout: three plain guide views and a
 * ViewPager under a ConstraintLayout root. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each view by ID and calls the private constructor only after all four are
 * found, so no built instance has a null field.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.aikfc.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewGuide1;

  @NonNull
  public final View viewGuide2;

  @NonNull
  public final View viewGuide3;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View viewGuide1,
      @NonNull View viewGuide2, @NonNull View viewGuide3, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.viewGuide1 = viewGuide1;
    this.viewGuide2 = viewGuide2;
    this.viewGuide3 = viewGuide3;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that fit it, but attaching is
    // left to addView below. With attachToParent true, the parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // Lookups run in a fixed order, and the first miss leaves the block with id still set to that
    // ID. For example, if view_guide_1 and view_guide_2 are found but view_guide_3 is not, the
    // message names view_guide_3 and vp_guide is never checked.
    missingId: {
      id = R.id.view_guide_1;
      View viewGuide1 = rootView.findViewById(id);
      if (viewGuide1 == null) {
        break missingId;
      }

      id = R.id.view_guide_2;
      View viewGuide2 = rootView.findViewById(id);
      if (viewGuide2 == null) {
        break missingId;
      }

      id = R.id.view_guide_3;
      View viewGuide3 = rootView.findViewById(id);
      if (viewGuide3 == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, viewGuide1, viewGuide2,
          viewGuide3, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
