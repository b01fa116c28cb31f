/*
 * Gives typed access to nine views of fragment_exercises_trait under a ConstraintLayout root: an
 * MPAndroidChart BarChart, two ImageViews and six TextViews. inflate builds the view tree and
 * passes its root to bind. bind resolves each id in turn, and the private constructor runs only
 * once all nine are found, so every public field of an existing binding is non-null. The first
 * absent id ends the lookup, and bind reports it as a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.zenreren.aikfc.R;

public final class FragmentExercisesTraitBinding implements ViewBinding {
  /**
   * This is the layout's own root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bcExercise;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvSub;

  private FragmentExercisesTraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bcExercise, @NonNull ImageView ivBg, @NonNull ImageView ivIcon,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView tvChild, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.bcExercise = bcExercise;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.tvChild = tvChild;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExercisesTraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes take effect only
    // once a parent adds it with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExercisesTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent. The explicit
    // addView does the attaching, and calling with attachToParent true and a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.fragment_exercises_trait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExercisesTraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named.
    int id;
    // The labelled block lets any failed lookup skip the constructor and jump to the error path
    // below. Control reaches that path only through a break.
    missingId: {
      id = R.id.bc_exercise;
      BarChart bcExercise = rootView.findViewById(R.id.bc_exercise);
      if (bcExercise == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name. If both iv_icon and textView30 are missing,
      // the message names iv_icon.
      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(R.id.textView30);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = rootView.findViewById(R.id.tv_child);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(R.id.tv_sub);
      if (tvSub == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentExercisesTraitBinding((ConstraintLayout) rootView, bcExercise, ivBg, ivIcon,
          textView28, textView29, textView30, textView31, tvChild, tvSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
