/*
 * Binds the ev_layout_answer_analysis layout, two text views under a RelativeLayout root, to final
 * fields. The inflate methods build the tree and call bind, which finds tvAnalysis and then
 * tvAnalysisDes by id. If both are found, the private constructor stores them; otherwise the first
 * missing id is reported in a NullPointerException.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvLayoutAnswerAnalysisBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAnalysis;

    @NonNull
    public final TextView tvAnalysisDes;

    private EvLayoutAnswerAnalysisBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvAnalysis, @NonNull TextView tvAnalysisDes) {
        this.rootView = rootView;
        this.tvAnalysis = tvAnalysis;
        this.tvAnalysisDes = tvAnalysisDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvLayoutAnswerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root without a parent container, so it is shown only after the caller adds
        // getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvLayoutAnswerAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here; the addView below adds the view once, and
        // attachToParent true with a null parent throws at that call.
        View root = inflater.inflate(R.layout.ev_layout_answer_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvLayoutAnswerAnalysisBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.tv_analysis;
            // A view with this id that is not a TextView throws ClassCastException on assignment
            // rather than taking the break.
            TextView tvAnalysis = rootView.findViewById(id);
            if (tvAnalysis == null) {
                break missingId;
            }

            id = R.id.tv_analysis_des;
            TextView tvAnalysisDes = rootView.findViewById(id);
            if (tvAnalysisDes == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both children are found.
            return new EvLayoutAnswerAnalysisBinding((RelativeLayout) rootView, tvAnalysis,
                    tvAnalysisDes);
        }
        // If tv_analysis is found but tv_analysis_des is not, id holds R.id.tv_analysis_des and
        // the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
