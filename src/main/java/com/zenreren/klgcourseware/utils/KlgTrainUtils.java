/*
 * Builds colored sentence text for a word-practice screen. getEvaluationResultSentence splits a
 * sentence on spaces and pairs each word by position with an evaluated word, coloring low scorers
 * with the error color. getRawSentence strips markup and bracketed text from the model's sentence,
 * fills each "&*" blank with the next hidden word and colors the filled words. getAudioDBLevel
 * scales an intensity value.
 */
package com.zenreren.klgcourseware.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import java.util.List;

public class KlgTrainUtils {

    /**
     * Matches the shortest run inside angle, round, full-width round, square, full-width square or
     * curly brackets, brackets included, so replacing matches drops the bracketed text.
     */
    public static final String REGEX_ALL_BRACKETS = "\\<.*?\\>|\\(.*?\\)|\\（.*?\\）|\\[.*?\\]|\\【.*?\\】|\\{.*?\\}";//所有括号

    /**
     * @param sentence
     * @param model
     * @param evaluresBean
     * @return first 标红的语句， second:分值
     */
    public static Pair<SpannableString, Float> getEvaluationResultSentence(Context context, String sentence, WordPracticeModel model, LgEvaluateObj evaluresBean) {
        List<EvaluateWord> words = evaluresBean.getResult().getWords();
        String[] sentenceList = sentence.split(" ");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < sentenceList.length; i++) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" ");
            }
            SpannableString span = new SpannableString(sentenceList[i]);
            // Words pair by position only; sentence words beyond the result list stay uncolored,
            // and extra result words are ignored.
            if (words.size() > i) {
                EvaluateWord word = words.get(i);
                // A word is marked when its overall score is below SCORE_QUALITY; a score equal to
                // it passes.
                boolean isRight = word.getScores().getOverall() >= KlgConstant.SCORE_QUALITY;
                if (!isRight) {  //取反
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.klg_color_error)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Log.e("20221222", "进来了：" + isRight);
                }
            }
            builder.append(span);
        }
        Log.e("20221230", "进来了：" + builder.toString());
        // The second element is always 0, not a computed score.
        return new Pair<>(new SpannableString(builder), 0f);
    }

    public static SpannableString getRawSentence(Context context, WordPracticeModel model) {
        StringBuilder builder = new StringBuilder();
        // Strong and br tags go first and " (" loses its space, then bracketed text is removed;
        // fromHtml turns what remains into plain text and trim cuts edge spaces.
        String  newContent = Html.fromHtml(model.getSentence().replaceAll("<strong>", "")
                .replaceAll("</strong>", "").replaceAll("</STRONG>", "")
                .replaceAll("<STRONG>", "").replaceAll("<br>", "")
                .replaceAll("<BR>", "")
                .replaceAll(" \\(", "(")
                .replaceAll(REGEX_ALL_BRACKETS, "")).toString().trim();
        // Blanks written as &* become a sentinel that the next split uses as its separator. split
        // drops trailing empty pieces, so a blank at the very end yields no piece and its hidden
        // word is not appended; its start and end stay 0.
        newContent = newContent.replaceAll("&\\*", "&@&@&@&@&@&@&@&@&@&@");
        Log.e("eee", "newContent:"+newContent);

        String[] split = newContent.split("&@&@&@&@&@&@&@&@&@&@");
        int[] start = new int[model.getHideWordList().size()];
        int[] end = new int[model.getHideWordList().size()];
        int t = 0, n = 0;
        for (int i = 0; i < split.length; i++) {
            builder.append(split[i]);
            if (i < model.getHideWordList().size()) {
                String word = model.getHideWordList().get(i).getWord();
                builder.append(word);
                start[n] = t + split[i].length();
                end[n] = start[n] + word.length();
                t += split[i].length() + word.length();
                n++;
            }
        }

        SpannableString span = new SpannableString(builder.toString());
        for (int i = 0; i < start.length; i++) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.klg_color_error)), start[i], end[i], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static int getAudioDBLevel(int audioRecordingIntensity) {
        // int arithmetic multiplies before dividing: 3 gives 5000 and 1 gives 1666; inputs above
        // 214748 exceed int range in the product.
        return audioRecordingIntensity * 10000 / 6;
    }

}
