/*
 * Declares the holder for the same-result answer sheet layout. It keeps a score-rate counter with
 * a percent sign, a pass message with two texts and a picture, a score row and an answer-sheet
 * list. Unlike the cognitive holder it declares no variable, so it keeps only the eight view
 * fields. Instances come only from the static inflate and bind methods. These pass the layout id
 * to the data binding library and cast what it returns to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.CountNumberView;

public abstract class EvFragmentSameResultAnswerSheetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView IvPassPicture;
    @NonNull
    public final LinearLayout LlPassMessage;
    @NonNull
    public final RelativeLayout RlScoreView1;
    @NonNull
    public final RecyclerView RvAnswerSheetParent;
    @NonNull
    public final CountNumberView TvMyScoreRate;
    @NonNull
    public final TextView TvPassMessage1;
    @NonNull
    public final TextView TvPassMessage2;
    @NonNull
    public final TextView TvPercentSign;

    /**
     * The subclass passes 0 local fields and the eight views in the order declared here.
     */
    protected EvFragmentSameResultAnswerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView IvPassPicture, LinearLayout LlPassMessage, RelativeLayout RlScoreView1
        , RecyclerView RvAnswerSheetParent, CountNumberView TvMyScoreRate, TextView TvPassMessage1
        , TextView TvPassMessage2, TextView TvPercentSign
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.IvPassPicture = IvPassPicture;
        this.LlPassMessage = LlPassMessage;
        this.RlScoreView1 = RlScoreView1;
        this.RvAnswerSheetParent = RvAnswerSheetParent;
        this.TvMyScoreRate = TvMyScoreRate;
        this.TvPassMessage1 = TvPassMessage1;
        this.TvPassMessage2 = TvPassMessage2;
        this.TvPercentSign = TvPercentSign;
    }

    @NonNull
    public static EvFragmentSameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvFragmentSameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater ignores attachToRoot when root is null, so the view then comes back
        // detached.
        return ViewDataBinding.<EvFragmentSameResultAnswerSheetBinding>inflateInternal(inflater, R.layout.ev_fragment_same_result_answer_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static EvFragmentSameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvFragmentSameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached and gets no parent layout params.
        return ViewDataBinding.<EvFragmentSameResultAnswerSheetBinding>inflateInternal(inflater, R.layout.ev_fragment_same_result_answer_sheet, null, false, component);
    }
    @NonNull
    public static EvFragmentSameResultAnswerSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvFragmentSameResultAnswerSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding through the library's mapper for this layout id and casts it to
        // this type.
        return (EvFragmentSameResultAnswerSheetBinding)bind(component, view, R.layout.ev_fragment_same_result_answer_sheet);
    }
}
