/*
 * Shows the result of a fill-in sub-question: its analysis, the reference answer and, unless
 * hidden, the earned score. init inflates the layout and shifts the labels. setFillResult does the
 * rest in one pass and reads the global task control bean to decide whether scores appear. Item
 * scores are summed, rounded to the nearest half point and colored by the state that
 * ChildRightOrWrongJudgeUtils returns for the child.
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
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.paperUtils.ChildRightOrWrongJudgeUtils;
import com.zenreren.answer.util.paperUtils.DecimalFormatUtils;

/**
 * FileName: FillAnswerResultView
 * Description： 填空试题解析
 */
public class FillAnswerResultView extends RelativeLayout {


    private static final String TAG = "AnswerAnalysisView";

    public FillAnswerResultView(Context context) {
        super(context);
        init(context);
    }

    public FillAnswerResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FillAnswerResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_fill_answer_result, this);
        TextView tv_score_des = findViewById(R.id.tv_score_des);
        TextView tv_answer_des = findViewById(R.id.tv_answer_des);
        TextView tv_my_score = findViewById(R.id.tv_my_score);
        TextView tv_answer = findViewById(R.id.tv_answer);
        // Moves the labels and the answer text left by half the width of 【, measured with the
        // score label's paint.
        float dealtX = -tv_score_des.getPaint().measureText("【") * 1f / 2;
        tv_score_des.setTranslationX(dealtX);
        tv_answer_des.setTranslationX(dealtX);
        tv_my_score.setTranslationX(dealtX);
        tv_answer.setTranslationX(dealtX);
    }


    /**
     * setFillResult reads this, so setHideScore must be called before it.
     */
    private boolean isHideScore;

    /**
     * 设置试题答案
     *
     * @param child
     * @param questionCode
     */
    public void setFillResult(Child child, String questionCode) {
        // 设置解析
        AnswerAnalysisView answerAnalysisView = findViewById(R.id.answer_analysis_view);
        answerAnalysisView.setAnalysis(child.getChildAnalysis());

        // 设置答案
        TextView answerView = findViewById(R.id.tv_answer);
        String standardAnswerReplace = answerView.getResources().getString(R.string.ev_standard_answer_replace);
        String childAnswer = child.getChildAnswer();
        // A null item list ends the method here, after the analysis is set but before the answer
        // text.
        if (child.getItemList() == null) {
            return;
        }
        // An empty child-level answer falls back to the first item's answer, and null becomes an
        // empty string.
        if (TextUtils.isEmpty(child.getChildAnswer())) {
            childAnswer = child.getItemList().get(0).getItemAnswer();
        }
        if (childAnswer == null) {
            childAnswer = "";
        }
        // "$/" is replaced first, with the ev_standard_answer_replace string, and only then is
        // each remaining "$" removed. In the reverse order the "$" of every "$/" would be removed
        // first, leaving a bare slash.
        answerView.setText(childAnswer.replace("$/", standardAnswerReplace).replace("$", ""));


        TextView tv_my_score = findViewById(R.id.tv_my_score);
        TextView tv_score_des = findViewById(R.id.tv_score_des);

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // With scores hidden or the task expired, both score labels are hidden and the answer
        // label's top margin is zeroed, and the method returns.
        if (isHideScore || (taskControlBean != null && taskControlBean.getExpired())) {
            tv_my_score.setVisibility(GONE);
            tv_score_des.setVisibility(GONE);
            TextView tv_answer_des = findViewById(R.id.tv_answer_des);
            // 设置分析和答案的间距
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_answer_des.getLayoutParams();
            layoutParams.topMargin = 0;
            tv_answer_des.setLayoutParams(layoutParams);
            return;
        }

        //计算每个空的得分
        float childScore = 0;//子题得分
        float totalSore = 0;//子题总分
        // Only positive item scores add to the earned score, but every item's total adds to the
        // maximum: items scoring 2, -1 and 1.3, each out of 3, give 3.3 of 9.
        for (Item item : child.getItemList()) {
            if (item.getEvalScore() > 0) {
                childScore += item.getEvalScore();
            }
            totalSore += item.getTotalScore();
        }

        // Rounds the fraction to the nearest half point: 3.3 becomes 3.5, 3.2 becomes 3 and 3.8
        // becomes 4.
        int wholeScore = (int) childScore;
        float fracScore = childScore - wholeScore;
        if (fracScore >= 0 && fracScore < 0.25) { // 小数位 [0, 0.25) 不得分
            fracScore = 0;
        } else if (fracScore >= 0.25 && fracScore < 0.75) {// 小数位 [0.25, 0.75) 半分 0.5
            fracScore = 0.5f;
        } else {
            fracScore = 1;  // 小数位 [0.75 1]  1分
        }
        childScore = wholeScore + fracScore;

        String formatScore = DecimalFormatUtils.RoundToTheNearestDecimalPlace1(childScore);
        String formatTotalScore = DecimalFormatUtils.RoundToTheNearestDecimalPlace1(totalSore);
        // State 1 colors the rounded score green, state 0 colors it red, and state 2 shows "--" in
        // blue. Any other value leaves the label's text and color as they were.
        int result = ChildRightOrWrongJudgeUtils.judgeChildAnswerState(child);
        Log.e(TAG, "setFillResult: " + result);
        switch (result) {
            case 1:
                tv_my_score.setTextColor(0xFF00C063);
                tv_score_des.setTextColor(0xFF00C063);
                tv_my_score.setText(String.format("%s分", formatScore));
                break;
            case 0:
                tv_my_score.setTextColor(0xFFff4d4d);
                tv_score_des.setTextColor(0xFFff4d4d);
                tv_my_score.setText(String.format("%s分", formatScore));
                break;
            case 2:
                tv_my_score.setText("--");
                tv_my_score.setTextColor(0xFF0099FF);
                tv_score_des.setTextColor(0xFF0099FF);
                break;
        }

        // For question code "14", earned and total are joined with a slash before 分, replacing
        // even the "--". Any positive score then turns both labels green, whatever the state.
        if (TextUtils.equals("14", questionCode)) {//显示的是  得分/总分
            tv_my_score.setText(String.format("%s分", formatScore + "/" + formatTotalScore));
            if (childScore > 0) {//如果有得分，就全展示为绿色
                tv_my_score.setTextColor(0xFF00C063);
                tv_score_des.setTextColor(0xFF00C063);
            }
        }
    }

    public void setHideScore(boolean hideScore) {
        this.isHideScore = hideScore;
    }
}
