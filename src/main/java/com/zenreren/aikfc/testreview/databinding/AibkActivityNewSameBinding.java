/*
 * Exposes the views of the aibk_activity_new_same layout as final typed fields and offers static
 * factories that inflate that layout or bind an existing view to it. Each factory ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. The shorter overloads pass
 * DataBindingUtil's default component to the longer ones. The fields are filled only through the
 * protected constructor, which a concrete subclass calls with the views it finds in the layout.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.base.thirdpayment.view.BamImageView;
import com.zenreren.aikfc.testreview.R;

public abstract class AibkActivityNewSameBinding extends ViewDataBinding {
  @NonNull
  public final BamImageView BtnAnswerSheet;

  @NonNull
  public final BamImageView BtnBack;

  @NonNull
  public final BamImageView BtnFav;

  @NonNull
  public final BamImageView BtnNote;

  @NonNull
  public final RelativeLayout RlQuesInfor;

  @NonNull
  public final TextView TvPaperName;

  @NonNull
  public final TextView TvQuesIndex;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout llTopControlView;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Takes the views in a fixed parameter order; a subclass must pass each view in the slot of the
   * matching field, or the casts and fields will not line up.
   */
  protected AibkActivityNewSameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamImageView BtnAnswerSheet, BamImageView BtnBack, BamImageView BtnFav, BamImageView BtnNote,
      RelativeLayout RlQuesInfor, TextView TvPaperName, TextView TvQuesIndex,
      FrameLayout frameLayout, LinearLayout llTopControlView, RelativeLayout rlToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BtnAnswerSheet = BtnAnswerSheet;
    this.BtnBack = BtnBack;
    this.BtnFav = BtnFav;
    this.BtnNote = BtnNote;
    this.RlQuesInfor = RlQuesInfor;
    this.TvPaperName = TvPaperName;
    this.TvQuesIndex = TvQuesIndex;
    this.frameLayout = frameLayout;
    this.llTopControlView = llTopControlView;
    this.rlToolbar = rlToolbar;
  }

  @NonNull
  public static AibkActivityNewSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkActivityNewSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root; attachToRoot decides whether the inflated view is added to
    // root.
    return ViewDataBinding.<AibkActivityNewSameBinding>inflateInternal(inflater, R.layout.aibk_activity_new_same, root, attachToRoot, component);
  }

  @NonNull
  public static AibkActivityNewSameBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and delegates to the form without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkActivityNewSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<AibkActivityNewSameBinding>inflateInternal(inflater, R.layout.aibk_activity_new_same, null, false, component);
  }

  public static AibkActivityNewSameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AibkActivityNewSameBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of aibk_activity_new_same; the result is cast to this
    // binding type.
    return (AibkActivityNewSameBinding)bind(component, view, R.layout.aibk_activity_new_same);
  }
}
