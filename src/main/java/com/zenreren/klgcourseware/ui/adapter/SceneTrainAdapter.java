/*
 * Shows a list of sentence lines, each row pairing a Chinese sentence parsed from HTML with an
 * English sentence assembled from its word items. The adapter holds one trainState that every row
 * reads during binding, and setTrainTimes changes it and rebinds all rows, so the whole list
 * switches style at once. Binding goes through ContentVh.initData, which picks one of four
 * builders by trainState. Each builder walks the line's SentenceTrainBean items in order, appends
 * plain words as text and fill-in items as UsageReplaceSpan entries, joins them with single spaces
 * by one shared rule, and then sets the result on the English TextView.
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

public class SceneTrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so positions passed to onBindViewHolder index straight into
     * the caller's list.
     */
    private final List<SentenceLineTrainBean> sentenceLineTrainBeanList;

    public SceneTrainAdapter(List<SentenceLineTrainBean> sentenceLineTrainBeanList) {
        this.sentenceLineTrainBeanList = sentenceLineTrainBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout and viewType is ignored, so every holder created here is
        // a ContentVh, which the cast in onBindViewHolder relies on.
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
        // A null list yields an empty adapter instead of throwing.
        return sentenceLineTrainBeanList == null ? 0 : sentenceLineTrainBeanList.size();
    }

    //0 未训练  1 单词训练错误  2 场景训练正确  3 场景训练错误
    private int trainState = 0;

    /**
     * Stores the style code shared by all rows (0 to 3, per the field's note) and calls
     * notifyDataSetChanged so every bound row is rebuilt in the new style; a value outside 0 to 3
     * matches no case in initData, so that holder's English text stays as last set.
     */
    public void setTrainTimes(int times) {
        trainState = times;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's two TextViews, and its builders read the adapter's trainState and set a newly
     * built text on the English view for each matching bind.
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
            // Each builder receives the same item list, but they render blanks differently: for
            // example, state 0 shows numbered labels while state 2 shows the answer words.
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

            // Spacing rule shared by all builders: a space goes before an item only when something
            // was already appended and the item is not flagged isIgnoreEmpty, so the first item
            // never gets a leading space; for example, items "Hi", "," (flagged) and "Tom" give
            // "Hi, Tom". The item list must be non-null for this loop.
            for (SentenceTrainBean sentenceTrainBean : sentenceTrainBeans) {
                // A non-empty fill list marks the item as a blank, and a null or empty list falls
                // through to plain text.
                List<WordTrainBean> fillAnswerList = sentenceTrainBean.getFillWordContent();
                if (fillAnswerList != null && fillAnswerList.size() > 0) {
                    //填写答案
                    if (!TextUtils.isEmpty(stringBuilder) && !sentenceTrainBean.isIgnoreEmpty()) {
                        stringBuilder.append(" ");//每个字符之间都有空格
                    }

                    // A copy of the view's paint, so the span measures with the row's text size
                    // and typeface and any change it makes to the paint stays off the TextView.
                    TextPaint textPaint = new TextPaint(tv_eContent.getPaint());

                    UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);

                    // The blank is labelled by its fill index: fill index 2 gives "(2)".
                    String keyword = "(" + sentenceTrainBean.getFillIndex() + ")";

                    // The single placeholder character only gives the span a range to cover, and
                    // the label reaches the span through setWordName and setmText.
                    SpannableString spannableString = new SpannableString("0");

                    usageReplaceSpan.setWordName(keyword);
                    usageReplaceSpan.setmText(keyword);
                    usageReplaceSpan.setDrawTextColor(Color.BLACK);

                    spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Set after setSpan, which still takes effect because the text holds this same
                    // span object.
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
            // The builder itself is passed, so its spans stay in the displayed text.
            tv_eContent.setText(stringBuilder);
        }

        /**
         * 单词训练错误样式
         *
         * @param sentenceTrainBeans
         */
        private void loadFirstTrainErrorStyle(List<SentenceTrainBean> sentenceTrainBeans) {

            // Same walk and spacing as the untrained style, but every blank, whatever its fill
            // index, is shown as "×" in klg_unquality_color with line type 3 instead of a numbered
            // label.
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
                    // The range 0 to 1 covers the whole one-character placeholder.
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

            // Unlike the two styles above, each blank expands to one span per answer word in its
            // fill list, each coloured klg_quality_color with line type 4.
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

                        // Two spaces lead the first word and three trail the last, padding the
                        // group as a whole: answers "look" and "after" give "  look" and "after
                        // ", and a single answer "go" gives "  go   ". No space is inserted
                        // between answer words.
                        String keyword = (i == 0 ? "  " : "") + "" + wordTrainBean.getWord() + (i == fillAnswerList.size() - 1 ? "   " : "");

                        // Each answer word gets its own placeholder, so a group takes as many
                        // characters as it has words.
                        SpannableString spannableString = new SpannableString("0");
                        TextPaint textPaint = new TextPaint(tv_eContent.getPaint());
                        UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);
                        usageReplaceSpan.setWordName(keyword);
                        // The text is passed through setSubText here, not setmText as in the
                        // blank-label styles.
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

            // Shows answer words like the correct style but marks results: a blank whose item
            // passed isQuality uses line type 1 in klg_main_txt_color, otherwise line type 3 with
            // each word coloured by its own isQuality, and plain words are tinted by their item's
            // result.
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
                        // Here the span covers the padded keyword's own characters instead of a
                        // one-character placeholder, so the text length equals the keyword length.
                        SpannableString spannableString = new SpannableString(keyword);
                        TextPaint textPaint = new TextPaint(tv_eContent.getPaint());
                        UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(itemView.getContext(), textPaint);
                        usageReplaceSpan.setWordName(keyword);
                        usageReplaceSpan.setSubText(keyword);

                        if (sentenceTrainBean.isQuality()) {//正确
                            usageReplaceSpan.setDrawableLineType(1);
                            usageReplaceSpan.setDrawTextColor(itemView.getContext().getResources().getColor(R.color.klg_main_txt_color));
                        } else {//错误
                            usageReplaceSpan.setDrawableLineType(3);
                            // In a failed blank only the wrong words turn klg_unquality_color, and
                            // words that were right keep klg_main_txt_color.
                            usageReplaceSpan.setDrawTextColor(itemView.getContext().getResources().getColor(wordTrainBean.isQuality() ? R.color.klg_main_txt_color : R.color.klg_unquality_color));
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

                    // Plain words default to #333333 and switch to #f74121 only when the item
                    // failed and its wordState is not 0, so an item with wordState 0 stays #333333
                    // even when not quality.
                    int color = Color.parseColor("#333333");
                    if (!sentenceTrainBean.isQuality() && sentenceTrainBean.getWordState() != 0) {
                        color = Color.parseColor("#f74121");
                    }

                    // A ForegroundColorSpan keeps the word as ordinary coloured text, while blanks
                    // carry a UsageReplaceSpan.
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                }

            }
            tv_eContent.setText(stringBuilder);
        }
    }
}
