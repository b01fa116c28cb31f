/*
 * Declares the holder for the cognitive result layout. It keeps twenty-one views: an index section
 * and an estimate section, each with a bubble, a text, four progress views and a scale row, plus a
 * loading row and the root. It extends the data binding base class, so instances come only from
 * the static inflate and bind methods. These pass the layout id to the library and cast what it
 * returns. The concrete subclass fills every view field and implements setPresenter. The Presenter
 * is kept in mPresenter and read back through getPresenter.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.view.base.Presenter;
import com.xujiaji.happybubble.BubbleLayout;

public abstract class EvFragmentResultCognitiveBinding extends ViewDataBinding {

    @NonNull
    public final BubbleLayout BlChangeCognitive;
    @NonNull
    public final BubbleLayout BlChangeEstimate;
    @NonNull
    public final ImageView IvLoadingCognitive;
    @NonNull
    public final ConstraintLayout LayoutCognitive;
    @NonNull
    public final LinearLayout LlCognitiveView;
    @NonNull
    public final LinearLayout LlEstimateGradeView;
    @NonNull
    public final LinearLayout LlLoadingCognitive;
    @NonNull
    public final RelativeLayout RlScaleCognitive;
    @NonNull
    public final RelativeLayout RlScaleEstimate;
    @NonNull
    public final TextView TvChangeCognitive;
    @NonNull
    public final TextView TvChangeEstimate;
    @NonNull
    public final TextView TvCognitiveIndex;
    @NonNull
    public final TextView TvEstimateScore;
    @NonNull
    public final View ViewCognitionProgress1;
    @NonNull
    public final View ViewCognitionProgress2;
    @NonNull
    public final View ViewCognitionProgress3;
    @NonNull
    public final View ViewCognitionProgress4;
    @NonNull
    public final View ViewEstimateProgress1;
    @NonNull
    public final View ViewEstimateProgress2;
    @NonNull
    public final View ViewEstimateProgress3;
    @NonNull
    public final View ViewEstimateProgress4;
    @Bindable
    protected Presenter mPresenter;

    /**
     * _localFieldCount sizes the table of observed fields, and the subclass passes 0. The view
     * arguments arrive in the same order as the fields they fill.
     */
    protected EvFragmentResultCognitiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BubbleLayout BlChangeCognitive, BubbleLayout BlChangeEstimate, ImageView IvLoadingCognitive
        , ConstraintLayout LayoutCognitive, LinearLayout LlCognitiveView, LinearLayout LlEstimateGradeView
        , LinearLayout LlLoadingCognitive, RelativeLayout RlScaleCognitive, RelativeLayout RlScaleEstimate
        , TextView TvChangeCognitive, TextView TvChangeEstimate, TextView TvCognitiveIndex
        , TextView TvEstimateScore, View ViewCognitionProgress1, View ViewCognitionProgress2
        , View ViewCognitionProgress3, View ViewCognitionProgress4, View ViewEstimateProgress1
        , View ViewEstimateProgress2, View ViewEstimateProgress3, View ViewEstimateProgress4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BlChangeCognitive = BlChangeCognitive;
        this.BlChangeEstimate = BlChangeEstimate;
        this.IvLoadingCognitive = IvLoadingCognitive;
        this.LayoutCognitive = LayoutCognitive;
        this.LlCognitiveView = LlCognitiveView;
        this.LlEstimateGradeView = LlEstimateGradeView;
        this.LlLoadingCognitive = LlLoadingCognitive;
        this.RlScaleCognitive = RlScaleCognitive;
        this.RlScaleEstimate = RlScaleEstimate;
        this.TvChangeCognitive = TvChangeCognitive;
        this.TvChangeEstimate = TvChangeEstimate;
        this.TvCognitiveIndex = TvCognitiveIndex;
        this.TvEstimateScore = TvEstimateScore;
        this.ViewCognitionProgress1 = ViewCognitionProgress1;
        this.ViewCognitionProgress2 = ViewCognitionProgress2;
        this.ViewCognitionProgress3 = ViewCognitionProgress3;
        this.ViewCognitionProgress4 = ViewCognitionProgress4;
        this.ViewEstimateProgress1 = ViewEstimateProgress1;
        this.ViewEstimateProgress2 = ViewEstimateProgress2;
        this.ViewEstimateProgress3 = ViewEstimateProgress3;
        this.ViewEstimateProgress4 = ViewEstimateProgress4;
    }

    /**
     * Callers set the presenter through this abstract method, and the subclass does the storing.
     */
    public abstract void setPresenter(@Nullable Presenter Presenter);

    @Nullable
    public Presenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static EvFragmentResultCognitiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvFragmentResultCognitiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.ev_fragment_result_cognitive and returns the binding
        // the library creates for it; LayoutInflater ignores attachToRoot when root is null.
        return ViewDataBinding.<EvFragmentResultCognitiveBinding>inflateInternal(inflater, R.layout.ev_fragment_result_cognitive, root, attachToRoot, component);
    }
    @NonNull
    public static EvFragmentResultCognitiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvFragmentResultCognitiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached and without parent
        // layout params.
        return ViewDataBinding.<EvFragmentResultCognitiveBinding>inflateInternal(inflater, R.layout.ev_fragment_result_cognitive, null, false, component);
    }
    @NonNull
    public static EvFragmentResultCognitiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvFragmentResultCognitiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding for this layout id through its mapper, and the result
        // is cast to this type.
        return (EvFragmentResultCognitiveBinding)bind(component, view, R.layout.ev_fragment_result_cognitive);
    }
}
