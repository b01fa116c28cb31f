/*
 * Shows the header row of an answer sheet list. getGeneralTestHead inflates the header layout.
 * initData then fills in the test name and a message in which only the question count and the
 * duration in minutes are colored. Both views are looked up again on every call, so a recycled
 * holder can be bound again.
 */
package com.zenreren.answer.ui.answerSheet.vh;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.entity.AnswerSheetBean;

public class GeneralTestHeadVH extends RecyclerView.ViewHolder {
    public static GeneralTestHeadVH getGeneralTestHead(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the inflated root LayoutParams suited to
        // the RecyclerView. It still leaves the actual adding of the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_test_answer_sheet_head, parent, false);
        return new GeneralTestHeadVH(view);
    }

    public GeneralTestHeadVH(@NonNull View itemView) {
        super(itemView);
    }


    public void initData(int dataIndex, AnswerSheetBean answerSheetBean) {

        TextView tvTestName = itemView.findViewById(R.id.tv_test_name);
        TextView tvMessage = itemView.findViewById(R.id.tv_message);

        tvTestName.setText("大学英语课后练习卷1");

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String numberOfQuestions = "50";//题数
        SpannableString spannableString1 = new SpannableString(numberOfQuestions);
        // The span covers the whole string, from 0 to length, on its own SpannableString.
        // Appending that string to the builder carries the color with it, and the literal text
        // around it stays plain.
        spannableString1.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String totalDuration = "120";//总时长
        SpannableString spannableString2 = new SpannableString(totalDuration);
        spannableString2.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.append("本卷共 ");
        spannable.append(spannableString1);
        spannable.append(" 小题，总时长 ");
        spannable.append(spannableString2);
        // The two newline characters split the message into three lines: the count and duration
        // line, then two lines of rules.
        spannable.append(" 分钟\n纪律:禁止查看资料，视线离开屏幕、交头接耳\n注意事项:疑似舞弊提示后，可继续作答，教师将会公正判别");
        tvMessage.setText(spannable);

    }
}
