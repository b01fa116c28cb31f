/*
 * Shows one answer analysis as rich text beside a label. It falls back to a placeholder string
 * when the text is empty, and it hides both views when the task control bean has a non-zero
 * trainSence. The text's start margin comes from setAlignmentType, which init applies with the
 * default type.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.RichTextUtils;

public class AnswerAnalysisView extends RelativeLayout {

    private static final String TAG = "AnswerAnalysisView";

    private TextView tv_analysis;

    private int alignmentType = 0;  // 对齐类型

    public AnswerAnalysisView(Context context) {
        super(context);
        init(context);
    }

    public AnswerAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_answer_analysis, this);

        TextView tv_analysis_des = findViewById(R.id.tv_analysis_des);
        tv_analysis = findViewById(R.id.tv_analysis);

        // Shifts the label left by half the width of the 【 character as measured in the label's
        // own paint; a 40 px measurement gives -20 px.
        float width = tv_analysis_des.getPaint().measureText("【");
        Log.e(TAG,"width:"+width);
        tv_analysis_des.setTranslationX(-width * 1.f / 2f);

        setAlignmentType(alignmentType);
    }

    public void setAnalysis(String analysis) {
        // Null and empty strings both show the ev_item_null resource.
        if (TextUtils.isEmpty(analysis)) {
            tv_analysis.setText(R.string.ev_item_null);
        } else {
            tv_analysis.setText(RichTextUtils.getQueseAnswerStr(analysis, false, false));
        }
        TaskControlBean task = ConstantBean.Companion.getTaskControlBean();
        if (task != null && task.getTrainSence() != 0) {
            tv_analysis.setVisibility(GONE);
            findViewById(R.id.tv_analysis_des).setVisibility(GONE);
            Log.e("eee", "考试场景不显示答案解析");
        }
    }

    public void setAlignmentType(int alignmentType) {
        if (tv_analysis == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_analysis.getLayoutParams();

        int marginStart = DpUtils.dip2px(getContext(), 8);
        int margin = DpUtils.dip2px(getContext(), 2);

        // Type 1 gets an 8 dp start margin and every other value gets 2 dp; the argument is
        // applied but not stored in alignmentType.
        if (alignmentType == 1) {
            layoutParams.setMarginStart(marginStart);
        } else {
            layoutParams.setMarginStart(margin);
        }

        // Setting the params again requests a new layout, so the changed margin takes effect.
        tv_analysis.setLayoutParams(layoutParams);
    }
}
