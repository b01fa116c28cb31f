/*
 * Binds the introduction layout's views to typed fields: a gesture ImageView and eight TextViews
 * under a LinearLayout root. Callers get an instance through inflate, which inflates
 * R.layout.ev_fragment_introduction and hands the new tree to bind, or by calling bind on a tree
 * they already hold. bind looks up every view by id and throws a NullPointerException naming the
 * first id it cannot find. Only after all lookups succeed does it run the private constructor, so
 * every public field is non-null once an instance exists.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentIntroductionBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGesture;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvKindName;

  @NonNull
  public final TextView tvKindNameIndex;

  @NonNull
  public final TextView tvQuesDirection;

  @NonNull
  public final TextView tvQuesSection;

  @NonNull
  public final TextView tvSection;

  private EvFragmentIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGesture, @NonNull TextView tvDirection, @NonNull TextView tvExample,
      @NonNull TextView tvGesture, @NonNull TextView tvKindName,
      @NonNull TextView tvKindNameIndex, @NonNull TextView tvQuesDirection,
      @NonNull TextView tvQuesSection, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.imgGesture = imgGesture;
    this.tvDirection = tvDirection;
    this.tvExample = tvExample;
    this.tvGesture = tvGesture;
    this.tvKindName = tvKindName;
    this.tvKindNameIndex = tvKindNameIndex;
    this.tvQuesDirection = tvQuesDirection;
    this.tvQuesSection = tvQuesSection;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static EvFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_fragment_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the failing resource. The only normal way out of the block is the return at its end.
    missingId: {
      id = R.id.img_gesture;
      ImageView imgGesture = rootView.findViewById(id);
      if (imgGesture == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = rootView.findViewById(id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      TextView tvGesture = rootView.findViewById(id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tv_kind_name;
      TextView tvKindName = rootView.findViewById(id);
      if (tvKindName == null) {
        break missingId;
      }

      id = R.id.tv_kind_name_index;
      TextView tvKindNameIndex = rootView.findViewById(id);
      if (tvKindNameIndex == null) {
        break missingId;
      }

      id = R.id.tv_ques_direction;
      TextView tvQuesDirection = rootView.findViewById(id);
      if (tvQuesDirection == null) {
        break missingId;
      }

      id = R.id.tv_ques_section;
      TextView tvQuesSection = rootView.findViewById(id);
      if (tvQuesSection == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EvFragmentIntroductionBinding((LinearLayout) rootView, imgGesture, tvDirection,
          tvExample, tvGesture, tvKindName, tvKindNameIndex, tvQuesDirection, tvQuesSection,
          tvSection);
    }
    // Example: if tv_example is absent, id is left at R.id.tv_example and the message ends with
    // its full resource name, which ends in id/tv_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
