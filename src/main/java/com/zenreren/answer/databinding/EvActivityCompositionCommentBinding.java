/*
 * Holds typed references to the views of the ev_activity_composition_comment layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in a ViewDataBinding routine keyed on the same layout id. The concrete
 * subclass finds the views and hands them to the protected constructor, which stores each one in a
 * public final field. Callers read those fields directly after inflate or bind returns, because
 * the class itself writes no text, progress or score values into them.
 */
package com.zenreren.answer.databinding;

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

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.view.CirclePercentBar;
import com.zenreren.aikfc.base.widget.ScaleButton;

public abstract class EvActivityCompositionCommentBinding extends ViewDataBinding {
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
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rv;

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
   * This field is filled from the constructor parameter viewLine, not from a parameter named view.
   * The position of an argument, not its name, decides which view ends up here.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view20;

  /**
   * Arguments are matched only by position. Many of them share a type (four ProgressBars, fourteen
   * TextViews, three Views), so swapping two of the same type still compiles but stores the wrong
   * widget in a field. _localFieldCount goes to the base class as the number of observable fields
   * it tracks.
   */
  protected EvActivityCompositionCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CirclePercentBar cb, ProgressBar pbAbout, ProgressBar pbSections,
      ProgressBar pbSentence, ProgressBar pbVocab, RelativeLayout rlToolbar, RecyclerView rv,
      ScaleButton sbtnBack, TextView textView, TextView textView112, TextView textView113,
      TextView textView114, TextView textView115, TextView tvComment, TextView tvFullSore,
      TextView tvScore, TextView tvScoreAbout, TextView tvScoreSections, TextView tvScoreSentence,
      TextView tvScoreVocab, TextView tvTitle, TextView tvUnit, View viewLine, View view2,
      View view20) {
    // The base class must be initialised before the fields are assigned, because Java requires
    // super to be the first call in a constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.pbAbout = pbAbout;
    this.pbSections = pbSections;
    this.pbSentence = pbSentence;
    this.pbVocab = pbVocab;
    this.rlToolbar = rlToolbar;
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
    this.view = viewLine;
    this.view2 = view2;
    this.view20 = view20;
  }

  /**
   * Delegates to the four-argument form with the default component, so the result depends on
   * whatever DataBindingUtil has installed at call time. When attachToRoot is true, the inflated
   * tree is added to root.
   */
  @NonNull
  public static EvActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id. A non-null root supplies layout parameters for the
    // inflated root even when attachToRoot is false.
    return ViewDataBinding.<EvActivityCompositionCommentBinding>inflateInternal(inflater, R.layout.ev_activity_composition_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a container
   * itself.
   */
  @NonNull
  public static EvActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvActivityCompositionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which is the same path as the three-argument form with no
    // root.
    return ViewDataBinding.<EvActivityCompositionCommentBinding>inflateInternal(inflater, R.layout.ev_activity_composition_comment, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout. It goes through the default component,
   * like the inflate overloads.
   */
  public static EvActivityCompositionCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvActivityCompositionCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding. The cast is valid because the lookup is keyed
    // on ev_activity_composition_comment.
    return (EvActivityCompositionCommentBinding)bind(component, view, R.layout.ev_activity_composition_comment);
  }
}
