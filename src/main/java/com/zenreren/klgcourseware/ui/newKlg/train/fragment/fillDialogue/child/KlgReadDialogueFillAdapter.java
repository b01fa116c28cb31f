/*
 * Renders the rows of a dialogue fill-in exercise in a RecyclerView. Each row shows a unit's
 * Chinese sentence and an English sentence assembled from its sentence units into one
 * SpannableStringBuilder. Plain units are appended as text, and fill units as UsageReplaceSpan
 * drawings whose look depends on one showState shared by all rows. The owner switches that state
 * through changeSentenceStyle, which rebinds every row. States 0 and 1 show numbered blanks, 2
 * shows the words marked by pass state, 3 shows answers, and any other value prints the words as
 * plain text.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue.child;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.ui.widget.UsageReplaceSpan;

import java.util.List;

public class KlgReadDialogueFillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so changes the owner makes to the list appear after a notify call.
     */
    private final List<KlgTrainDialogueUnitBean> trainList;
    /**
     * Display mode for every row; 0, the numbered-blank mode, until changeSentenceStyle is called.
     */
    private int showState;

    public KlgReadDialogueFillAdapter(List<KlgTrainDialogueUnitBean> trainList) {
        this.trainList = trainList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses this one layout and SentenceVh, so onBindViewHolder casts without
        // checking the view type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_usage_train_sentence, parent, false);
        return new SentenceVh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SentenceVh sentenceVh = (SentenceVh) holder;
        KlgTrainDialogueUnitBean trainUnitBean = trainList.get(position);
        sentenceVh.initDate(trainUnitBean, showState);
    }

    @Override
    public int getItemCount() {
        return trainList.size();
    }

    /**
     * notifyDataSetChanged is used because the mode changes how every row looks, not one item.
     */
    public void changeSentenceStyle(int state) {
        this.showState = state;
        notifyDataSetChanged();
    }

    public static class SentenceVh extends RecyclerView.ViewHolder {
        public SentenceVh(@NonNull View itemView) {
            super(itemView);
        }

        private void initDate(KlgTrainDialogueUnitBean trainUnitBean, int state) {
            TextView tvEnglishContent = itemView.findViewById(R.id.tv_english_content);
            TextView tvChineseContent = itemView.findViewById(R.id.tv_chinese_content);
            Context context = itemView.getContext();
            String chineseContent = trainUnitBean.getChineseSentenceContent();
            tvChineseContent.setText(chineseContent);

            // Units are joined by one space, added only once the builder holds text, so there is
            // no leading space: "I", a blank, "it" becomes "I", space, blank, space, "it".
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            List<KlgTrainSentenceUnitBean> unitBeanList = trainUnitBean.getSentenceUnitBeanList();
            for (KlgTrainSentenceUnitBean bean : unitBeanList) {
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(" ");
                }

                // Non-fill units are plain text; only mode 2 colours them, with the first constant
                // when a unit needs evaluation and has not passed, and the second otherwise.
                if (!bean.isFill()) {
                    SpannableString spannableString = new SpannableString(bean.getContent());
                    if (state == 2) {
                        int colorId;
                        if (bean.isNeedEvaluation() && !bean.isPass()) {
                            colorId = 0xFFF74121;
                        } else {
                            colorId = 0xFF333333;
                        }
                        spannableString.setSpan(new ForegroundColorSpan(colorId), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    stringBuilder.append(spannableString);

                    continue;
                }
                List<KlgTrainSentenceUnitBean.WordUnitBean> wordUnitList = bean.getWordUnitBeanList();

                // Modes 0 and 1 draw one placeholder per blank whatever its word count; modes 2
                // and 3 draw one span per word.
                if (state == 0) {
                    // Each span gets its own copy of the English view's paint, so changes made to
                    // that copy do not reach the TextView.
                    UsageReplaceSpan replaceSpan = new UsageReplaceSpan(context, new TextPaint(tvEnglishContent.getPaint()));
                    // The placeholder carries the unit's order index: order index 2 gives "  (2)
                    // ".
                    String drawableContent = "  (" + bean.getOrderIndex() + ")  ";
                    // The single "0" only reserves one character; the span set over it supplies
                    // what is drawn.
                    SpannableString spannableString = new SpannableString("0");
                    replaceSpan.setWordName(drawableContent);
                    replaceSpan.setmText(drawableContent);
                    replaceSpan.setDrawTextColor(Color.BLACK);
                    spannableString.setSpan(replaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replaceSpan.setDrawableLineType(1);
                    stringBuilder.append(spannableString);

                } else if (state == 1) {
                    // Same placeholder as mode 0, but coloured with klg_unquality_color and drawn
                    // with line type 3.
                    UsageReplaceSpan replaceSpan = new UsageReplaceSpan(context, new TextPaint(tvEnglishContent.getPaint()));
                    String drawableContent = "  (" + bean.getOrderIndex() + ")  ";
                    SpannableString spannableString = new SpannableString("0");
                    replaceSpan.setWordName(drawableContent);
                    replaceSpan.setmText(drawableContent);
                    int colorId = tvEnglishContent.getResources().getColor(R.color.klg_unquality_color);
                    replaceSpan.setDrawTextColor(colorId);
                    spannableString.setSpan(replaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replaceSpan.setDrawableLineType(3);
                    stringBuilder.append(spannableString);

                } else if (state == 2) {
                    for (KlgTrainSentenceUnitBean.WordUnitBean wordUnit : wordUnitList) {
                        UsageReplaceSpan replaceSpan = new UsageReplaceSpan(context, new TextPaint(tvEnglishContent.getPaint()));
                        String drawableContent = wordUnit.getDrawableContent();
                        SpannableString spannableString = new SpannableString("0");
                        replaceSpan.setWordName(drawableContent);
                        replaceSpan.setSubText(drawableContent);
                        // Word colour follows the word's own pass flag, while the line type
                        // follows the whole unit's flag, so a passed word in a failed unit is
                        // coloured as passed but drawn with line type 3.
                        int colorId = wordUnit.isPass() ? R.color.klg_main_txt_color : R.color.klg_unquality_color;
                        replaceSpan.setDrawTextColor(tvEnglishContent.getResources().getColor(colorId));
                        spannableString.setSpan(replaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        replaceSpan.setDrawableLineType(bean.isPass() ? 1 : 3);
                        stringBuilder.append(spannableString);
                    }
                } else if (state == 3) {
                    // Answer mode: every word uses klg_quality_color and line type 4, whatever the
                    // pass flags.
                    for (KlgTrainSentenceUnitBean.WordUnitBean wordUnit : wordUnitList) {
                        UsageReplaceSpan replaceSpan = new UsageReplaceSpan(context, new TextPaint(tvEnglishContent.getPaint()));
                        String drawableContent = wordUnit.getDrawableContent();
                        SpannableString spannableString = new SpannableString("0");
                        replaceSpan.setWordName(drawableContent);
                        replaceSpan.setSubText(drawableContent);
                        Log.e("12332", "fill answer:" + drawableContent);
                        replaceSpan.setDrawTextColor(tvEnglishContent.getResources().getColor(R.color.klg_quality_color));
                        spannableString.setSpan(replaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        replaceSpan.setDrawableLineType(4);
                        stringBuilder.append(spannableString);
                    }
                } else {
                    // Any other mode writes the blank's words as plain text, each followed by a
                    // space.
                    for (KlgTrainSentenceUnitBean.WordUnitBean wordUnit : wordUnitList) {
                        stringBuilder.append(String.format("%s ", wordUnit.getWord()));
                    }
                }
            }
            // Set once after all units are appended, so the view receives the whole sentence in
            // one update.
            tvEnglishContent.setText(stringBuilder);
        }

    }

}
