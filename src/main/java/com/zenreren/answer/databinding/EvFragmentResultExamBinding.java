/*
 * Finds and holds the views of the exam result layout. These are a score row with a counting
 * number view, a slash and a full-score text, plus a duration label, a title, an answer-sheet
 * list, a spacer and two background views. Both inflate overloads build the tree and end in bind.
 * bind looks up ten views by id in a fixed order and either builds the holder or throws on the
 * first view that is missing. No data binding variables are involved, so callers write to the
 * public fields directly.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentResultExamBinding implements ViewBinding {


    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final LinearLayout LlScoreInforView;
    @NonNull
    public final RecyclerView RvAnswerSheetParent;
    @NonNull
    public final TextView TvFullScore;
    /**
     * If the layout declares a different view type under this id, the lookup in bind fails with a
     * ClassCastException when the result is assigned.
     */
    @NonNull
    public final com.zenreren.aikfc.base.widget.CountNumberView TvMyScore;
    @NonNull
    public final com.zenreren.answer.widget.ShapeCornerBgView TvPaperDuration;
    @NonNull
    public final TextView TvSlash;
    @NonNull
    public final Space spLineExamScore;
    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final View vContent;

    @NonNull
    public final View vExamBg;

    /**
     * Takes the views in lookup order, and bind calls it only after every view has been found.
     */
    private EvFragmentResultExamBinding(@NonNull ConstraintLayout rootView
            , LinearLayout LlScoreInforView
            , RecyclerView RvAnswerSheetParent
            , TextView TvFullScore
            , com.zenreren.aikfc.base.widget.CountNumberView TvMyScore
            , com.zenreren.answer.widget.ShapeCornerBgView TvPaperDuration
            , TextView TvSlash
            , Space spLineExamScore
            , TextView tvContentTitle,View vContent,View vExamBg
    ) {

        this.rootView = rootView;
        this.LlScoreInforView = LlScoreInforView;
        this.RvAnswerSheetParent = RvAnswerSheetParent;
        this.TvFullScore = TvFullScore;
        this.TvMyScore = TvMyScore;
        this.TvPaperDuration = TvPaperDuration;
        this.TvSlash = TvSlash;
        this.spLineExamScore = spLineExamScore;
        this.tvContentTitle = tvContentTitle;
        this.vContent = vContent;
        this.vExamBg = vExamBg;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvFragmentResultExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvFragmentResultExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching afterwards means bind receives the
        // inflated root rather than the parent. A null parent with attachToParent true throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.ev_fragment_result_exam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvFragmentResultExamBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Example: if the layout lacks the title, the first seven lookups succeed, id is left at
        // R.id.tv_content_title and the exception names that resource.
        missingId: {
            id = R.id.LlScoreInforView;
            LinearLayout LlScoreInforView = rootView.findViewById(id);
            if (LlScoreInforView == null) {
                break missingId;
            }
            id = R.id.RvAnswerSheetParent;
            RecyclerView RvAnswerSheetParent = rootView.findViewById(id);
            if (RvAnswerSheetParent == null) {
                break missingId;
            }
            id = R.id.TvFullScore;
            TextView TvFullScore = rootView.findViewById(id);
            if (TvFullScore == null) {
                break missingId;
            }
            id = R.id.TvMyScore;
            com.zenreren.aikfc.base.widget.CountNumberView TvMyScore = rootView.findViewById(id);
            if (TvMyScore == null) {
                break missingId;
            }
            id = R.id.TvPaperDuration;
            com.zenreren.answer.widget.ShapeCornerBgView TvPaperDuration = rootView.findViewById(id);
            if (TvPaperDuration == null) {
                break missingId;
            }
            id = R.id.TvSlash;
            TextView TvSlash = rootView.findViewById(id);
            if (TvSlash == null) {
                break missingId;
            }
            // These ids are snake_case in the resources while the fields are camelCase. Renaming
            // one in the layout removes the R.id field, and this lookup then fails to compile.
            id = R.id.sp_line_exam_score;
            Space spLineExamScore = rootView.findViewById(id);
            if (spLineExamScore == null) {
                break missingId;
            }
            id = R.id.tv_content_title;
            TextView tvContentTitle = rootView.findViewById(id);
            if (tvContentTitle == null) {
                break missingId;
            }
            id = R.id.v_content;
            View vContent = rootView.findViewById(id);
            if (vContent == null) {
                break missingId;
            }
            id = R.id.v_exam_bg;
            View vExamBg = rootView.findViewById(id);
            if (vExamBg == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            return new EvFragmentResultExamBinding((ConstraintLayout) rootView, LlScoreInforView
            , RvAnswerSheetParent, TvFullScore, TvMyScore, TvPaperDuration, TvSlash
            , spLineExamScore,tvContentTitle,vContent,vExamBg);
        }
        // Runs only after a break and turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
