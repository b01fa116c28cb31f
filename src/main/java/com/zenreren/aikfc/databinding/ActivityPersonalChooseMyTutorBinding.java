/*
 * Wraps the views of the activity_personal_choose_my_tutor layout in typed fields so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child in a fixed order and either returns a binding holding all of them or throws
 * with the name of the first id it could not find. The root must be a RelativeLayout, and it is
 * exposed both through getRoot and through the Layout field.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.control.ShapeCornerBgView;

public final class ActivityPersonalChooseMyTutorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final RelativeLayout Layout;

  @NonNull
  public final LinearLayout LlTitle;

  @NonNull
  public final RelativeLayout RlTopbar;

  @NonNull
  public final ShapeCornerBgView TvEnsure;

  @NonNull
  public final ShapeCornerBgView TvLastStep;

  @NonNull
  public final ViewPager VpTutor;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityPersonalChooseMyTutorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IvBack, @NonNull RelativeLayout Layout,
      @NonNull LinearLayout LlTitle, @NonNull RelativeLayout RlTopbar,
      @NonNull ShapeCornerBgView TvEnsure, @NonNull ShapeCornerBgView TvLastStep,
      @NonNull ViewPager VpTutor) {
    this.rootView = rootView;
    this.IvBack = IvBack;
    this.Layout = Layout;
    this.LlTitle = LlTitle;
    this.RlTopbar = RlTopbar;
    this.TvEnsure = TvEnsure;
    this.TvLastStep = TvLastStep;
    this.VpTutor = VpTutor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalChooseMyTutorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalChooseMyTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent generate the root's layout
    // parameters, while the add is left to the next step. If attachToParent is true, parent must
    // not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_personal_choose_my_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalChooseMyTutorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      // IvBack uses an id from the base module's R class rather than this module's, so the layout
      // must reuse that shared id.
      id = com.zenreren.aikfc.base.R.id.IvBack;
      ImageView IvBack = rootView.findViewById(com.zenreren.aikfc.base.R.id.IvBack);
      if (IvBack == null) {
        break missingId;
      }

      // Layout is the root itself, not a looked-up child, so this cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout Layout = (RelativeLayout) rootView;

      id = R.id.LlTitle;
      LinearLayout LlTitle = rootView.findViewById(R.id.LlTitle);
      if (LlTitle == null) {
        break missingId;
      }

      id = R.id.RlTopbar;
      RelativeLayout RlTopbar = rootView.findViewById(R.id.RlTopbar);
      if (RlTopbar == null) {
        break missingId;
      }

      id = R.id.TvEnsure;
      ShapeCornerBgView TvEnsure = rootView.findViewById(R.id.TvEnsure);
      if (TvEnsure == null) {
        break missingId;
      }

      id = R.id.TvLastStep;
      ShapeCornerBgView TvLastStep = rootView.findViewById(R.id.TvLastStep);
      if (TvLastStep == null) {
        break missingId;
      }

      id = R.id.VpTutor;
      ViewPager VpTutor = rootView.findViewById(R.id.VpTutor);
      if (VpTutor == null) {
        break missingId;
      }

      return new ActivityPersonalChooseMyTutorBinding((RelativeLayout) rootView, IvBack, Layout,
          LlTitle, RlTopbar, TvEnsure, TvLastStep, VpTutor);
    }
    // id still holds the last value assigned before the break. A layout missing both LlTitle and
    // VpTutor therefore reports only LlTitle, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
