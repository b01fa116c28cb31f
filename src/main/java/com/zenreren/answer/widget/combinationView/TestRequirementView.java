/*
 * Fills an exam header with the exam's name and a summary line, both read from the shared
 * task-control bean held by ConstantBean. Each constructor inflates the layout into this view, so
 * setData can be called afterwards and re-read that shared state each time. The summary embeds the
 * question count and the time length as bold, coloured spans, and adds a fixed notice when the
 * bean's requirement flag is on.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.ExamRequireBean;

/**
 * 试卷要求View
 */
public class TestRequirementView extends RelativeLayout {

    public TestRequirementView(Context context) {
        super(context);
        init(context);
    }

    public TestRequirementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TestRequirementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, which lets
     * setData find them by id.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_item_test_answer_sheet_head, this);
    }

    public void setData() {
        ExamRequireBean examRequireBean = ConstantBean.Companion.getTaskControlBean().getExamRequireBean();
        // With no requirement bean, the whole header row is hidden and the texts are left as they
        // were.
        if (examRequireBean == null) {
            findViewById(R.id.rl_head).setVisibility(View.GONE);
            return;
        }
        boolean hasExamCode = examRequireBean.isEnableShowExamRequirement();
        TextView tvTestName = findViewById(R.id.tv_test_name);
        TextView tvMessage = findViewById(R.id.tv_message);
        String testTitle = examRequireBean.getExamName();
        // The <strong> wrapper makes Html.fromHtml produce bold text, so a count of 20 becomes a
        // bold "20" without its tags.
        String count = "<strong>" + examRequireBean.getTotalQuesCount() + "</strong>";
        String total = "<strong>" + examRequireBean.getExamTimeLength() + "</strong>";
        tvTestName.setText(testTitle);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString numString = new SpannableString(Html.fromHtml(count));
        // The fully opaque colour span covers the whole number, and the exclusive flags keep text
        // appended next to it from taking the colour.
        numString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, numString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString timeString = new SpannableString(Html.fromHtml(total));
        timeString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, timeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("本卷共 ");
        builder.append(numString);
        builder.append(" 小题，总时长 ");
        builder.append(timeString);
        builder.append(" 分钟");
        // The notice is shown only when isEnableShowExamRequirement is true, and its leading line
        // break starts it on a new line.
        if (hasExamCode) {
            builder.append(" \n纪律：禁止查看资料，视线离开屏幕、交头接耳\n注意事项：疑似舞弊提示后，可继续作答，教师将会公正判别");
        }
        tvMessage.setText(builder);
    }
}
