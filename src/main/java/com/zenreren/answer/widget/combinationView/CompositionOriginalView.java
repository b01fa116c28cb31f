/*
 * Shows the reference answer, the analysis and a word count for a composition sub-question,
 * reusing the composition result layout with the score and own-answer rows hidden. Every
 * constructor runs init, which inflates the layout, shifts the labels and hides the unused rows.
 * setChild then fills the views from a Child. It joins each item's analysis and answer into HTML
 * strings and sets them at once. Word counting runs on a computation thread, and the formatted
 * count is posted back on the main thread, bound to this view with RxLife.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.util.RichTextUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 作文主观题原来的方式
 */
public class CompositionOriginalView extends RelativeLayout {
    private static final String TAG = "CompositionOriginalView";

    public CompositionOriginalView(Context context) {
        super(context);
        init(context);
    }

    public CompositionOriginalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompositionOriginalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Hides the score, own-answer and evaluation rows so only the reference answer and analysis
     * remain, and zeroes the answer label's top margin.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_composition_answer_result, this);
        // 设置默认隐藏
        TextView tv_score_des = findViewById(R.id.tv_score_des);
        TextView tv_answer_des = findViewById(R.id.tv_answer_des);
        TextView tv_my_answer_des = findViewById(R.id.tv_my_answer_des);
        TextView tv_my_score = findViewById(R.id.tv_my_score);
        TextView tv_ev_des = findViewById(R.id.tv_ev_des);
        // This is half the width of 【 as drawn with the score label's paint, negated, and the four
        // labels are moved left by it: a 40px glyph moves them 20px.
        float dealtX = -tv_score_des.getPaint().measureText("【") * 1f / 2;
        tv_score_des.setTranslationX(dealtX);
        tv_answer_des.setTranslationX(dealtX);
        tv_my_answer_des.setTranslationX(dealtX);
        tv_my_score.setTranslationX(dealtX);


        tv_score_des.setVisibility(GONE);
        tv_my_score.setVisibility(GONE);
        tv_my_answer_des.setVisibility(GONE);
        tv_ev_des.setVisibility(GONE);
        findViewById(R.id.rl_my_answer).setVisibility(GONE);
        // 设置分析和答案的间距
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tv_answer_des.getLayoutParams();
        layoutParams.topMargin = 0;
        tv_answer_des.setLayoutParams(layoutParams);

    }

    /**
     * 作文回显
     *
     * @param child       子题属性
     * @param questionCode 题目编码
     */
    public void setChild(Child child, String questionCode) {
        Log.e(TAG, "setChild: CompositionOriginalView,setChild"+questionCode );
        AnswerAnalysisView answerAnalysisView = findViewById(R.id.answer_analysis_view);
        StringBuffer anaBuffer = new StringBuffer();
        StringBuffer answerBuffer = new StringBuffer();
        // Analyses and answers are joined with <br>. A separator is added only when the buffer
        // already has text and the current entry is non-empty, so empty or null entries leave no
        // blank lines: answers "a", null, "b" give "a<br>b".
        for (Item item : child.getItemList()) {
            if (!TextUtils.isEmpty(anaBuffer)&&!TextUtils.isEmpty(item.getItemAnalysis())) {
                anaBuffer.append("<br>");
            }
            anaBuffer.append(item.getItemAnalysis() == null ? "" : item.getItemAnalysis());

            if (!TextUtils.isEmpty(answerBuffer)&&!TextUtils.isEmpty(item.getItemAnswer())) {
                answerBuffer.append("<br>");
            }
            answerBuffer.append(item.getItemAnswer() == null ? "" : item.getItemAnswer());
        }
        answerAnalysisView.setAnalysis(anaBuffer.toString());
        answerAnalysisView.setAlignmentType(1);
        TextView answerView = findViewById(R.id.tv_answer);
        // Each "$/" becomes 或 followed by a line break, so "x$/y" renders as "x或" with "y" on the
        // next line.
        String answer = answerBuffer.toString().replace("$/", "或<br>");
        // An answer that is empty after joining shows the ev_item_null string instead of a blank
        // view.
        if (TextUtils.isEmpty(answer)) {
            answerView.setText(R.string.ev_item_null);
        } else {
            if (TextUtils.equals("52", questionCode) || TextUtils.equals("34", questionCode)
                    || TextUtils.equals("84", questionCode)) {
                String[] split = answer.split(": ");
                answerView.setText(RichTextUtils.getQueseAnswerStr(answer, child.getIsIndentChildAnswer(), false));
            } else {
                String[] split = answer.split(": ");
                answerView.setText(RichTextUtils.getQueseAnswerStr(answer, child.getIsIndentChildAnswer(), false));
            }

        }

        TextView tvChildAnswerCount = findViewById(R.id.tv_child_answer_count);
        // With more than one item, only the first two items are counted and shown as "first /
        // second". With one item, the whole joined answer is counted as a single number.
        if (child.getItemList().size() > 1) {
            Single.fromCallable(() -> {
                List<Item> items = child.getItemList();
                String itemAnswer0 = items.get(0).getItemAnswer();
                String itemAnswer1 = child.getItemList().get(1).getItemAnswer();
                int count0 = 0;
                int count1 = 0;
                // HTML is reduced to plain text first, so tags and entities are not counted as
                // words.
                String itemAnswer0Text = Html.fromHtml(itemAnswer0).toString();
                String itemAnswer1Text = Html.fromHtml(itemAnswer1).toString();
                if (!TextUtils.isEmpty(itemAnswer0)) {
                    // Words are the pieces between spaces or newlines. split drops trailing empty
                    // pieces, and the loop subtracts the rest, which come from runs of spaces or a
                    // leading space: " I  am\n" splits into "", "I", "", "am" and counts 2.
                    String[] arrayStr = itemAnswer0Text.replace("\n", " ").split(" ");
                    count0 = arrayStr.length;
                    for (String s : arrayStr) {
                        if (s.isEmpty()) {
                            count0--;
                        }
                    }
                }
                if (!TextUtils.isEmpty(itemAnswer1)) {
                    String[] arrayStr = itemAnswer1Text.replace("\n", " ").split(" ");
                    count1 = arrayStr.length;
                    for (String s : arrayStr) {
                        if (s.isEmpty()) {
                            count1--;
                        }
                    }
                }
                return count0 + " / " + count1;
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(CompositionOriginalView.this, true))
                    .subscribe(counts -> {
                        // A plain "Word Count:" label is followed by the counts, and only the
                        // counts are colored grey (0xFF666666).
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        stringBuilder.append("Word Count:");
                        SpannableString mySpanStr = new SpannableString(counts + "");
                        mySpanStr.setSpan(new ForegroundColorSpan(0xFF666666), 0, mySpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(mySpanStr);
                        tvChildAnswerCount.setText(stringBuilder);
                    }, e -> {
                    });


        } else {
            Single.fromCallable(() -> {
                // In the single-item case the joined answer is counted after the "$/" replacement,
                // with HTML stripped the same way.
                String html = Html.fromHtml(answer).toString();
                int count = 0;
                if (!TextUtils.isEmpty(html)) {
                    String[] arrayStr = html.replace("\n", " ").split(" ");
                    count = arrayStr.length;
                    for (String s : arrayStr) {
                        if (s.isEmpty()) {
                            count--;
                        }
                    }
                }
                count = Math.max(count, 0);
                return count;
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(CompositionOriginalView.this, true))
                    .subscribe(count -> {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        stringBuilder.append("Word Count:");
                        SpannableString mySpanStr = new SpannableString("" + String.valueOf(count));
                        mySpanStr.setSpan(new ForegroundColorSpan(0xFF666666), 0, mySpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(mySpanStr);
                        tvChildAnswerCount.setText(stringBuilder);
                    }, e -> {
                    });
        }
    }
}
