/*
 * Shows the standard answer and the analysis for one child of a writing question, with the score
 * and student-answer rows hidden from the start. init shifts four labels left by half the width of
 * a bracket character. setItemIndex, called before setChild, makes the view show one item's answer
 * and analysis instead of the child's own. Before display, placeholder tokens in the answer are
 * replaced and the text is formatted by RichTextUtils with the child's indent flag.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.util.RichTextUtils;

public class WritingAnswerOriginalView extends RelativeLayout {
    /**
     * -1 means no item is chosen, and any index outside the item list also falls back to the
     * child's own answer.
     */
    private int itemIndex = -1;

    public WritingAnswerOriginalView(Context context) {
        super(context);
        init(context);
    }

    public WritingAnswerOriginalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritingAnswerOriginalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_writing_answer_result, this);
        TextView tvScoreDes = findViewById(R.id.tv_score_des);
        TextView tvAnswerDes = findViewById(R.id.tv_answer_des);
        TextView tvMyAnswerDes = findViewById(R.id.tv_my_answer_des);
        TextView tvMyScore = findViewById(R.id.tv_my_score);
        // The shift is half the measured width of the bracket in tvScoreDes's paint; a 40px
        // bracket gives -20px, reused for all four labels.
        float translationX = -(1.0f * tvScoreDes.getPaint().measureText("【")) / 2f;
        tvScoreDes.setTranslationX(translationX);
        tvAnswerDes.setTranslationX(translationX);
        tvMyAnswerDes.setTranslationX(translationX);
        tvMyScore.setTranslationX(translationX);

        tvScoreDes.setVisibility(GONE);
        tvMyScore.setVisibility(GONE);
        tvMyAnswerDes.setVisibility(GONE);
        findViewById(R.id.tv_my_answer).setVisibility(GONE);
        // With the rows above it gone, the answer label's top margin is cleared so it sits at the
        // top.
        LayoutParams layoutParams = (LayoutParams) tvAnswerDes.getLayoutParams();
        layoutParams.topMargin = 0;
        tvAnswerDes.setLayoutParams(layoutParams);

    }

    public void setChild(Child child) {
        AnswerAnalysisView answerAnalysisView = findViewById(R.id.answer_analysis_view);
        answerAnalysisView.setAnalysis(child.getChildAnalysis());
        answerAnalysisView.setAlignmentType(1);
        TextView tvAnswer = findViewById(R.id.tv_answer);
        String result = child.getChildAnswer();
        // With three items, index 2 uses the last item, while 3 falls back to the child; the
        // analysis set here replaces the earlier one.
        if (itemIndex >= 0 && itemIndex < child.getItemList().size()) {
            result = child.getItemList().get(itemIndex).getItemAnswer();
            answerAnalysisView.setAnalysis(child.getItemList().get(itemIndex).getItemAnalysis());
        } else {
            answerAnalysisView.setAnalysis(child.getChildAnalysis());
        }
        // A null or empty answer shows the ev_item_null string instead of formatted text.
        if (TextUtils.isEmpty(result)) {
            tvAnswer.setText(R.string.ev_item_null);
        } else {
            if (result == null) {
                result = "";
            }
            // "$/" becomes the standard-answer resource string and "$、" becomes a plain "、", so
            // "A$/B" reads A, then the replacement, then B.
            result = result.replace("$/", tvAnswer.getResources().getString(R.string.ev_standard_answer_replace));
            result = result.replace("$、", "、");
            CharSequence spannable = RichTextUtils.getQueseAnswerStr(result, child.getIsIndentChildAnswer(), false);
            tvAnswer.setText(spannable);
        }
    }

    /**
     * The new index takes effect only on the next setChild call; nothing is redrawn here.
     */
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
