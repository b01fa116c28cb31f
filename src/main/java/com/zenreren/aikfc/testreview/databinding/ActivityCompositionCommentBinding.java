package com.zenreren.aikfc.testreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.view.CirclePercentBar;
import com.zenreren.aikfc.base.widget.ScaleButton;
import com.zenreren.aikfc.testreview.R;

/**
 * Declares the typed binding for the activity_composition_comment layout, with a field for each
 * view that carries an ID, each set once by the constructor. The static inflate and bind overloads
 * all pass this layout's ID to the data binding runtime, using the default binding component when
 * none is given. The runtime builds the concrete subclass, which fills the constructor from its
 * slot array. The constructor's parameter order is therefore the contract between the two classes.
 */
public abstract class ActivityCompositionCommentBinding extends ViewDataBinding {
  /**
   * Typed as a project widget, so the view with ID cb in the layout must be this class or a
   * subclass, or the subclass's cast fails.
   */
  @NonNull
  public final CirclePercentBar cb;

  @NonNull
  public final ProgressBar pbAbout;

  @NonNull
  public final ProgressBar pbSections;

  @NonNull
  public final ProgressBar pbSentence;

  @NonNull
  public final ProgressBar pbVocab;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rv;

  /**
   * The same rule as cb applies: this view must be a ScaleButton.
   */
  @NonNull
  public final ScaleButton sbtnBack;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView112;

  @NonNull
  public final TextView textView113;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFullSore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreAbout;

  @NonNull
  public final TextView tvScoreSections;

  @NonNull
  public final TextView tvScoreSentence;

  @NonNull
  public final TextView tvScoreVocab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * This and the two fields below are plain View, so any widget class in the layout satisfies
   * them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view20;

  /**
   * Each argument is assigned to the field of the same name. Adding, removing or reordering a
   * parameter needs the same change where the subclass passes its slots.
   */
  protected ActivityCompositionCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CirclePercentBar cb, ProgressBar pbAbout, ProgressBar pbSections,
      ProgressBar pbSentence, ProgressBar pbVocab, RelativeLayout rl, RecyclerView rv,
      ScaleButton sbtnBack, TextView textView, TextView textView112, TextView textView113,
      TextView textView114, TextView textView115, TextView tvComment, TextView tvFullSore,
      TextView tvScore, TextView tvScoreAbout, TextView tvScoreSections, TextView tvScoreSentence,
      TextView tvScoreVocab, TextView tvTitle, TextView tvUnit, View view, View view2,
      View view20) {
    // The local field count comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.pbAbout = pbAbout;
    this.pbSections = pbSections;
    this.pbSentence = pbSentence;
    this.pbVocab = pbVocab;
    this.rl = rl;
    this.rv = rv;
    this.sbtnBack = sbtnBack;
    this.textView = textView;
    this.textView112 = textView112;
    this.textView113 = textView113;
    this.textView114 = textView114;
    this.textView115 = textView115;
    this.tvComment = tvComment;
    this.tvFullSore = tvFullSore;
    this.tvScore = tvScore;
    this.tvScoreAbout = tvScoreAbout;
    this.tvScoreSections = tvScoreSections;
    this.tvScoreSentence = tvScoreSentence;
    this.tvScoreVocab = tvScoreVocab;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.view = view;
    this.view2 = view2;
    this.view20 = view20;
  }

  @NonNull
  public static ActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompositionCommentBinding>inflateInternal(inflater, R.layout.activity_composition_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the root's XML layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityCompositionCommentBinding>inflateInternal(inflater, R.layout.activity_composition_comment, null, false, component);
  }

  public static ActivityCompositionCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompositionCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the runtime associates with this layout ID. The cast holds only for a
    // view inflated from activity_composition_comment.
    return (ActivityCompositionCommentBinding)bind(component, view, R.layout.activity_composition_comment);
  }
}
