/*
 * Renders sentence lines with the same row layout and item walk as the scene list: each row pairs
 * a Chinese sentence parsed from HTML with an English sentence built from word items, and one
 * trainState set through setTrainTimes picks the style for every row. Unlike the scene list, a
 * showCount can cap how many rows appear. ContentVh.initData dispatches to four builders that walk
 * the items in order, turn plain words into text and fill-in items into UsageReplaceSpan entries
 * separated by spaces, and then set the result on the English TextView. In the second-error style
 * every answer word gets line type 3 in klg_unquality_color and every plain word #333333.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.SentenceLineTrainBean;
import com.zenreren.klgcourseware.entity.bean.SentenceTrainBean;
import com.zenreren.klgcourseware.entity.bean.WordTrainBean;
import com.zenreren.klgcourseware.ui.widget.UsageReplaceSpan;

import java.util.List;

public class SentenceTrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so bound positions index straight into the caller's list.
     */
    private List<SentenceLineTrainBean> sentenceLineTrainBeanList;

    public SentenceTrainAdapter(List<SentenceLineTrainBean> sentenceLineTrainBeanList) {
        this.sentenceLineTrainBeanList = sentenceLineTrainBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row and viewType is ignored, which makes the ContentVh cast in
        // onBindViewHolder hold.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_usage_train_sentence, parent, false);
        return new ContentVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentVh contentVh = (ContentVh) holder;
        contentVh.initData(sentenceLineTrainBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A positive showCount replaces the list size: showCount 3 on a 10-line list shows 3 rows,
        // while the default -1 or 0 shows all 10. showCount must not exceed the list size, because
        // onBindViewHolder calls get(position) directly.
        return showCount > 0 ? showCount : (sentenceLineTrainBeanList == null ? 0 : sentenceLineTrainBeanList.size());
    }

    //0 未训练  1 单词训练错误  2 场景训练正确  3 场景训练错误
    private int trainState = 0;

    /**
     * Stores the style code shared by all rows and calls notifyDataSetChanged so every bound row
     * is rebuilt; a value outside 0 to 3 matches no case in initData and leaves that holder's
     * English text as last set.
     */
    public void setTrainTimes(int times) {
        trainState = times;
        notifyDataSetChanged();
    }

    private int showCount = -1;

    /**
     * Only stores the cap, with no notify call here, so the caller must trigger a refresh for the
     * row count to change.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Holds a row's two TextViews, and its builders read the adapter's trainState on each bind.
     */
    private class ContentVh extends RecyclerView.ViewHolder {
        protected TextView tv_cContent;
        protected TextView tv_eContent;

        public ContentVh(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tv_eContent = itemView.findViewById(R.id.tv_english_content);
            tv_cContent = itemView.findViewById(R.id.tv_chinese_content);

        }

        public void initData(SentenceLineTrainBean sentenceLineTrainBean) {
            tv_eContent.clearComposingText();
            // The Chinese sentence is parsed as HTML, so tags in the data style it and entities
            // are decoded.
            tv_cContent.setText(Html.fromHtml(sentenceLineTrainBean.getChineseSen()));
            switch (trainState) {
                case 0:
                    loadUnTrainStyle(sentenceLineTrainBean.getSentenceTrainBeanList());
                    break;
                case 1:
                    loadFirstTrainErrorStyle(sentenceLineTrainBean.getSentenceTrainBeanList());
                    break;
                case 2:
                    loadCorrectStyle(sentenceLineTrainBean.getSentenceTrainBeanList());
                    break;
                case 3:
                    loadSecondErrorStyle(sentenceLineTrainBean.getSentenceTrainBeanList());
                    break;
            }
        }

        /**
         * 未训练样式
         *
         * @param sentenceTrainBeans
         */
        private void loadUnTrainStyle(List<SentenceTrainBean> sentenceTrainBeans) {

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // A space goes before an item only when the builder is already non-empty and the item
            // is not flagged isIgnoreEmpty; for example, "Hi", "," (flagged) and "Tom" give "Hi,
            // Tom". The item list must be non-null.
            for (SentenceTrainBean sentenceTrainBean : sentenceTrainBeans) {
                List<WordTrainBean> fillAnswerList = sentenceTrainBean.getFillWordContent();
                if (fillAnswerList != null && fillAnswerList.size() > 0) {
                    //填写答案
                    if (!TextUtils.isEmpty(stringBuilder) && !sentenceTrainBean.isIgnoreEmpty()) {
                        stringBuilder.append(" ");//每个字符之间都有空格
                    }

                    // A copy of the view's paint, so the span measures with the row's text size
                    // and typeface without altering the TextView's own paint.
                    TextPaint textPaint = new TextPaint(tv_eContent.getPaint());

                    UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);

                    // The blank is labelled by its fill index: fill index 2 gives "(2)".
                    String keyword = "(" + sentenceTrainBean.getFillIndex() + ")";

                    // The one placeholder character only gives the span a range, and the label
                    // reaches the span through setWordName and setmText.
                    SpannableString spannableString = new SpannableString("0");

                    usageReplaceSpan.setWordName(keyword);
                    usageReplaceSpan.setmText(keyword);
                    usageReplaceSpan.setDrawTextColor(Color.BLACK);

                    spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    usageReplaceSpan.setDrawableLineType(1);
                    stringBuilder.append(spannableString);
                } else {
                    //忽略空格
                    if (!sentenceTrainBean.isIgnoreEmpty() && !TextUtils.isEmpty(stringBuilder)) {//每个字符之间都有空格
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(sentenceTrainBean.getWordContent());
                }

            }
            Log.e("112233", stringBuilder.toString());
            tv_eContent.setText(stringBuilder);
        }

        /**
         * 单词训练错误样式
         *
         * @param sentenceTrainBeans
         */
        private void loadFirstTrainErrorStyle(List<SentenceTrainBean> sentenceTrainBeans) {

            // Same walk as the untrained style, but each blank is shown as "×" in
            // klg_unquality_color with line type 3, whatever its index.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            for (SentenceTrainBean sentenceTrainBean : sentenceTrainBeans) {
                List<WordTrainBean> fillAnswerList = sentenceTrainBean.getFillWordContent();
                if (fillAnswerList != null && fillAnswerList.size() > 0) {
                    //填写答案
                    if (!TextUtils.isEmpty(stringBuilder) && !sentenceTrainBean.isIgnoreEmpty()) {
                        stringBuilder.append(" ");//每个字符之间都有空格
                    }

                    TextPaint textPaint = new TextPaint(tv_eContent.getPaint());

                    UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);
                    SpannableString spannableString = new SpannableString("0");

                    usageReplaceSpan.setWordName("×");
                    usageReplaceSpan.setmText("×");

                    usageReplaceSpan.setDrawTextColor(itemView.getContext().getResources().getColor(R.color.klg_unquality_color));
                    spannableString.setSpan(usageReplaceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    usageReplaceSpan.setDrawableLineType(3);
                    stringBuilder.append(spannableString);
                } else {
                    //忽略空格
                    if (!sentenceTrainBean.isIgnoreEmpty() && !TextUtils.isEmpty(stringBuilder)) {//每个字符之间都有空格
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(sentenceTrainBean.getWordContent());
                }

            }

            Log.e("112233", stringBuilder.toString());
            tv_eContent.setText(stringBuilder);
        }

        /**
         * 场景训练正确样式
         *
         * @param sentenceTrainBeans
         */
        private void loadCorrectStyle(List<SentenceTrainBean> sentenceTrainBeans) {

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            for (SentenceTrainBean sentenceTrainBean : sentenceTrainBeans) {
                List<WordTrainBean> fillAnswerList = sentenceTrainBean.getFillWordContent();
                if (fillAnswerList != null && fillAnswerList.size() > 0) {
                    //填写答案
                    if (!TextUtils.isEmpty(stringBuilder) && !sentenceTrainBean.isIgnoreEmpty()) {
                        stringBuilder.append(" ");//每个字符之间都有空格
                    }
                    // Each blank expands to one span per answer word, coloured klg_quality_color
                    // with line type 4.
                    for (int i = 0; i < fillAnswerList.size(); i++) {
                        WordTrainBean wordTrainBean = fillAnswerList.get(i);

                        // Two spaces lead the first word and three trail the last: "look", "after"
                        // give "  look" and "after   ", and a lone "go" gives "  go   ".
                        String keyword = (i == 0 ? "  " : "") + "" + wordTrainBean.getWord() + (i == fillAnswerList.size() - 1 ? "   " : "");

                        // One placeholder per answer word, so a group of three words takes three
                        // characters.
                        SpannableString spannableString = new SpannableString("0");
                        TextPaint textPaint = new TextPaint(tv_eContent.getPaint());
                        UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);
                        usageReplaceSpan.setWordName(keyword);
                        usageReplaceSpan.setSubText(keyword);
                        usageReplaceSpan.setDrawTextColor(itemView.getContext().getResources().getColor(R.color.klg_quality_color));
                        usageReplaceSpan.setDrawableLineType(4);
                        spannableString.setSpan(usageReplaceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableString);
                    }
                } else {
                    //忽略空格
                    if (!sentenceTrainBean.isIgnoreEmpty() && !TextUtils.isEmpty(stringBuilder)) {//每个字符之间都有空格
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(sentenceTrainBean.getWordContent());
                }

            }

            Log.e("112233", stringBuilder.toString());
            tv_eContent.setText(stringBuilder);
        }

        /**
         * 场景训练错误样式
         *
         * @param sentenceTrainBeans
         */
        private void loadSecondErrorStyle(List<SentenceTrainBean> sentenceTrainBeans) {

            // Every answer word here ends up with line type 3 and klg_unquality_color: both
            // isQuality branches set the same values, and both colour choices name the same
            // resource.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            for (SentenceTrainBean sentenceTrainBean : sentenceTrainBeans) {
                List<WordTrainBean> fillAnswerList = sentenceTrainBean.getFillWordContent();
                if (fillAnswerList != null && fillAnswerList.size() > 0) {
                    //填写答案
                    if (!TextUtils.isEmpty(stringBuilder) && !sentenceTrainBean.isIgnoreEmpty()) {
                        stringBuilder.append(" ");//每个字符之间都有空格
                    }
                    for (int i = 0; i < fillAnswerList.size(); i++) {
                        WordTrainBean wordTrainBean = fillAnswerList.get(i);
                        Log.e("eee", "fillAnswer:" + wordTrainBean.getWord());

                        String keyword = (i == 0 ? "  " : "") + "" + wordTrainBean.getWord() + (i == fillAnswerList.size() - 1 ? "   " : "");
                        // The span covers the padded keyword's own characters, not a one-character
                        // placeholder.
                        SpannableString spannableString = new SpannableString(keyword);
                        TextPaint textPaint = new TextPaint(tv_eContent.getPaint());
                        UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);
                        usageReplaceSpan.setWordName(keyword);
                        usageReplaceSpan.setSubText(keyword);

                        if (sentenceTrainBean.isQuality()) {//正确
                            usageReplaceSpan.setDrawableLineType(3);
                            usageReplaceSpan.setDrawTextColor(itemView.getContext().getResources().getColor(R.color.klg_unquality_color));
                        } else {//错误
                            usageReplaceSpan.setDrawableLineType(3);
                            usageReplaceSpan.setDrawTextColor(itemView.getContext().getResources().getColor(wordTrainBean.isQuality() ? R.color.klg_unquality_color : R.color.klg_unquality_color));
                        }
                        spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableString);
                    }
                } else {
                    //忽略空格
                    if (!sentenceTrainBean.isIgnoreEmpty() && !TextUtils.isEmpty(stringBuilder)) {//每个字符之间都有空格
                        stringBuilder.append(" ");
                    }
                    String word = sentenceTrainBean.getWordContent();
                    SpannableString spannableString = new SpannableString(word);
                    // Plain words always get #333333 in this style, and the item's result is not
                    // consulted.
                    int color =  Color.parseColor("#333333");
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                }

            }
            tv_eContent.setText(stringBuilder);
        }
    }
}
