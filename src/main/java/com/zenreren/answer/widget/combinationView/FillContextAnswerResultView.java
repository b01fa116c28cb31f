/*
 * Shows the graded result of one fill-in-the-blank item: the standard answer, the student's score
 * coloured by correctness, and the item's analysis in an embedded AnswerAnalysisView. The
 * constructors inflate the layout and shift its labels. setFillResult then fills everything from
 * an Item and reads the shared task-control state from ConstantBean to hide the score once the
 * task has expired. onlyShowAnalysis and showAnalysisAndAnswer only hide views, and no code here
 * makes them visible again.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.paperUtils.ChildRightOrWrongJudgeUtils;
import com.zenreren.answer.util.paperUtils.DecimalFormatUtils;

/**
 * 填空题 已交卷
 */

public class FillContextAnswerResultView extends RelativeLayout {

    private static final String TAG = "AnswerAnalysisView";

    public FillContextAnswerResultView(Context context) {
        super(context);
        init(context);
    }

    public FillContextAnswerResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FillContextAnswerResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_fill_answer_result, this);

        TextView tv_score_des = (TextView) findViewById(R.id.tv_score_des);
        TextView tv_answer_des = (TextView) findViewById(R.id.tv_answer_des);
        TextView tv_my_score = (TextView) findViewById(R.id.tv_my_score);
        TextView tv_answer = (TextView) findViewById(R.id.tv_answer);

        // The offset is minus half the width of the "【" glyph, measured with tv_score_des's paint;
        // the same value goes to all four labels, so they move together even if their text sizes
        // differ.
        float MoveValue = -tv_score_des.getPaint().measureText("【") * 1 / 2;

        tv_score_des.setTranslationX(MoveValue);
        tv_answer_des.setTranslationX(MoveValue);
        tv_my_score.setTranslationX(MoveValue);
        tv_answer.setTranslationX(MoveValue);
    }


    public void setFillResult(Item item) {

        AnswerAnalysisView answerAnalysisView = (AnswerAnalysisView) findViewById(R.id.answer_analysis_view);
        answerAnalysisView.setAnalysis(item.getItemAnalysis());

        //标准答案
        TextView tv_answer = (TextView) findViewById(R.id.tv_answer);
        String tv_answer_replace = tv_answer.getResources().getString(R.string.ev_standard_answer_replace);
        // A null answer becomes empty text. Each "$/" is replaced by the
        // ev_standard_answer_replace string first, then any lone "$" is dropped, so "3$/4$" shows
        // as 3, the resource text, then 4. Doing the two replacements the other way round would
        // strip the "$" out of every "$/".
        String anser = item.getItemAnswer() == null ? "" : item.getItemAnswer().replace("$/", tv_answer_replace);
        anser = anser.replace("$", "");
        tv_answer.setText(anser);

        TextView tv_my_score = (TextView) findViewById(R.id.tv_my_score);
        TextView tv_score_des = (TextView) findViewById(R.id.tv_score_des);
        // The score text is set before judging because the unanswered case below overwrites it
        // with "--".
        tv_my_score.setText(String.format("%s分", DecimalFormatUtils.RoundToTheNearestDecimalPlace1(item.getEvalScore())));

        int result = ChildRightOrWrongJudgeUtils.judateItemAnwerState(item);

        Log.e("AnswerAnalysisView", "setFillResult: " + result);
        // 0：错误，1：正确，2：未作答
        switch (result) {
            // The score and its label always get the same colour; a result outside 0–2 leaves both
            // with the layout's colours.
            case 0:
                tv_my_score.setTextColor(0xFFFF4D4D);
                tv_score_des.setTextColor(0xFFFF4D4D);
                break;
            case 1:
                tv_my_score.setTextColor(0xFF00C063);
                tv_score_des.setTextColor(0xFF00C063);
                break;
            case 2:
                tv_my_score.setText("--");
                tv_my_score.setTextColor(0xFF0099FF);
                tv_score_des.setTextColor(0xFF0099FF);
                break;
        }

        //已截止
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // Once expired, the score row is removed and the answer label's top margin is set to zero
        // so it moves up into the freed space; the cast requires tv_answer_des to sit directly in
        // a RelativeLayout.
        if (taskControlBean != null && taskControlBean.getExpired()){
            tv_my_score.setVisibility(View.GONE);
            tv_score_des.setVisibility(View.GONE);
            TextView tv_answer_des = (TextView)findViewById(R.id.tv_answer_des);
            RelativeLayout.LayoutParams params = (LayoutParams)tv_answer_des.getLayoutParams();
            params.topMargin = 0;
            tv_answer_des.setLayoutParams(params);
        }
    }

    //只显示题目解析
    public void onlyShowAnalysis(){
        findViewById(R.id.tv_score_des).setVisibility(GONE);
        findViewById(R.id.tv_my_score).setVisibility(GONE);

        findViewById(R.id.tv_answer_des).setVisibility(GONE);
        findViewById(R.id.tv_answer).setVisibility(GONE);

        View view=findViewById(R.id.answer_analysis_view);
        // With the score and answer rows gone, a zero top margin lets the analysis start at the
        // top of this view.
        LayoutParams params =(LayoutParams)view.getLayoutParams();
        params.topMargin=0;
        view.setLayoutParams(params);
    }

    //显示题目解析和答案
    public void showAnalysisAndAnswer (){
        findViewById(R.id.tv_score_des).setVisibility(GONE);
        findViewById(R.id.tv_my_score).setVisibility(GONE);
    }

}
