/*
 * Shows a student's text answer read-only in an EditText, with a "Word Count:" label whose number
 * is drawn in a grey span. Each constructor inflates the layout, and setItem then fills both
 * views. Each call also rewrites both views' layout params: the label gets a 12dp top margin and
 * no side margins, and the answer box matches the parent's width and wraps its content.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.util.DpUtils;

public class TxtAnwerStatisticView extends RelativeLayout {
    public TxtAnwerStatisticView(Context context) {
        super(context);
        initView(context);
    }

    public TxtAnwerStatisticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TxtAnwerStatisticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_view_txt_answer_statistics, this);
    }

    public void setItem(Item item) {
        String studentAnswer = item.getStuAnswer();
        TextView tvAnswerCount = findViewById(R.id.tv_answer_count);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("Word Count:");
        int length = TextUtils.isEmpty(studentAnswer) ? 0 : studentAnswer.split(" ").length;
        EditText editText = findViewById(R.id.edittext);
        // Disabling the field stops the answer from being edited, and a minimum height of zero
        // lets it shrink to the text.
        editText.setEnabled(false);
        editText.setText(studentAnswer);
        editText.setMinHeight(0);
        SpannableString spannableString = new SpannableString(length + "");
        spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        tvAnswerCount.setText(spannableStringBuilder);
        // 12dp is converted to pixels for the screen's density before it is used as the label's
        // top margin.
        int margin = DpUtils.dip2px(getContext(), 12.0f);
        // The cast needs the label's parent in the inflated layout to give it RelativeLayout
        // params.
        RelativeLayout.LayoutParams tvParams = (LayoutParams) tvAnswerCount.getLayoutParams();
        tvParams.setMarginStart(0);
        tvParams.setMarginEnd(0);
        tvParams.topMargin = margin;
        // Setting the changed params back on the view requests a new layout, so the new margins
        // take effect.
        tvAnswerCount.setLayoutParams(tvParams);
        RelativeLayout.LayoutParams etParams = (LayoutParams) editText.getLayoutParams();
        etParams.width = LayoutParams.MATCH_PARENT;
        etParams.height = LayoutParams.WRAP_CONTENT;
        etParams.bottomMargin = 0;
        editText.setLayoutParams(etParams);
    }
}
