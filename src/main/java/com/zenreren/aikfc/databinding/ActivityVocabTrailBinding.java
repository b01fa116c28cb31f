/*
 * Maps the eleven child views of the activity_vocab_trail layout, a ConstraintLayout root, to
 * typed fields. The children include a ConstraintLayout Group, an MPAndroidChart LineChart, an
 * empty-state text and several numbered TextViews. inflate builds the tree and calls bind. bind
 * looks up every child in declaration order and throws with the resource name of the first one
 * that is null. A returned binding therefore has all eleven references set. The numbered fields
 * such as textView46 carry the layout's own ids unchanged.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zenreren.aikfc.R;

public final class ActivityVocabTrailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view, but it has an id and is found and
   * stored like the other children.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBack;

  /**
   * The chart class comes from the MPAndroidChart library, so the layout's lineChart element must
   * be that library's LineChart.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView view;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded.
   */
  private ActivityVocabTrailBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView ivBack, @NonNull LineChart lineChart, @NonNull TextView textView,
      @NonNull TextView textView46, @NonNull TextView textView51, @NonNull TextView textView52,
      @NonNull TextView textView58, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.group = group;
    this.ivBack = ivBack;
    this.lineChart = lineChart;
    this.textView = textView;
    this.textView46 = textView46;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView58 = textView58;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root below only on request, so bind always gets the layout's
    // own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vocab_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabTrailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      // Lookups run in declaration order. If group and tv_empty are both missing, group is checked
      // first and is the one reported.
      id = R.id.group;
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(R.id.lineChart);
      if (lineChart == null) {
        break missingId;
      }

      // The four numbered TextViews and textView are each checked separately. Removing any of them
      // from the layout makes bind throw rather than leave that field null.
      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(R.id.textView46);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = rootView.findViewById(R.id.textView51);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = rootView.findViewById(R.id.textView52);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(R.id.textView58);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root element, and the arguments must follow the
      // constructor's parameter order.
      return new ActivityVocabTrailBinding((ConstraintLayout) rootView, group, ivBack, lineChart,
          textView, textView46, textView51, textView52, textView58, tvEmpty, tvTitle, view);
    }
    // Builds the message from the resource name of the id stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
