/*
 * Binds the item_study_analyisis_instruct layout to typed references. Inflate builds the view tree
 * and hands its root to bind. Bind looks up two text views and one InstructLineView by ID, then
 * either returns a binding holding them or throws, naming the first ID not found.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.studyAnalysis.InstructLineView;

public final class ItemStudyAnalyisisInstructBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInstruct;

  @NonNull
  public final TextView tvScoreRate;

  @NonNull
  public final InstructLineView viewInstruct;

  private ItemStudyAnalyisisInstructBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInstruct, @NonNull TextView tvScoreRate,
      @NonNull InstructLineView viewInstruct) {
    this.rootView = rootView;
    this.tvInstruct = tvInstruct;
    this.tvScoreRate = tvScoreRate;
    this.viewInstruct = viewInstruct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyAnalyisisInstructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyAnalyisisInstructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the layout's own root and never
    // the parent. Attaching is then done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_study_analyisis_instruct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyAnalyisisInstructBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched. For
    // example, a missing tv_score_rate leaves id at R.id.tv_score_rate for the message below.
    missingId: {
      id = R.id.tv_instruct;
      TextView tvInstruct = rootView.findViewById(id);
      if (tvInstruct == null) {
        break missingId;
      }

      id = R.id.tv_score_rate;
      TextView tvScoreRate = rootView.findViewById(id);
      if (tvScoreRate == null) {
        break missingId;
      }

      id = R.id.view_instruct;
      InstructLineView viewInstruct = rootView.findViewById(id);
      if (viewInstruct == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ItemStudyAnalyisisInstructBinding((ConstraintLayout) rootView, tvInstruct,
          tvScoreRate, viewInstruct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
