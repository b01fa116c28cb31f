/*
 * Builds the header text shown above a question's sub-questions and sets the visibility of its
 * alert and countdown views. setQues stores the Ques and must be called before updateChildIndex,
 * which returns early while no question is stored. updateChildIndex checks a fixed order of rules
 * on the genre ID, type number and feature codes. Depending on the first rule that matches, it
 * shows a selection prompt, a sub-question count, or the current position, with the number parts
 * coloured and sized by spans. updateAnswerCountdown works on its own and only touches the
 * countdown view.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;

import java.util.List;

public class ChildStatisticsView extends RelativeLayout {

    private static final String TAG = "ChildStatisticsView";

    /**
     * Receives every header string built by updateChildIndex; it is looked up once in init after
     * the layout is inflated.
     */
    private TextView tv_totalChild;

    /**
     * Question whose children and items drive the header; it stays null until setQues, and
     * updateChildIndex does nothing until then.
     */
    private Ques ques;

    public ChildStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public ChildStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this RelativeLayout itself, so the later findViewById calls in this
     * class search the inflated children.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ev_layout_child_statistics, this);
        tv_totalChild = findViewById(R.id.tv_total_child);
    }

    /**
     * Replaces the stored question and always redraws the header for the first sub-question, index
     * 0, before deciding whether the alert is shown.
     */
    public void setQues(Ques ques) {
        this.ques = ques;
        updateChildIndex(0);

        // The alert is shown only when all four checks pass: the task state is TRAINING, the genre
        // is "39" or "41", specialAnswerMethod is 0, and the first item has asks. Every other path
        // hides it, so an alert left visible by an earlier question is cleared.
        View tv_alert = findViewById(R.id.tv_alert);
        String genreID = ques.getGenreID();
        if (ConstantBean.getTaskState() == TaskState.TRAINING) {
            if (genreID != null && (TextUtils.equals(genreID, "39") || TextUtils.equals(genreID, "41"))) {
                if(ques.getSpecialAnswerMethod() == 0){
                    // Only the first item of the first child is checked, so this path needs a
                    // question with at least one child holding at least one item.
                    Item item = ques.getChildList().get(0).getItemList().get(0);

                    if (item.getItemAskList() != null && item.getItemAskList().size() != 0) {
                        tv_alert.setVisibility(VISIBLE);
                    }else {
                        tv_alert.setVisibility(GONE);
                    }
                } else {
                    tv_alert.setVisibility(GONE);
                }
            } else {
                tv_alert.setVisibility(GONE);
            }
        } else {
            tv_alert.setVisibility(GONE);
        }
    }

    /**
     * 刷新切换到第index个小题
     */
    public void updateChildIndex(int index) {
        // The index is not bounds-checked, and the branches that read childList.get(index) need 0
        // <= index < childList.size(). Branches are checked in order and each one that matches
        // sets the text and returns, so moving a branch changes which questions reach it.
        if (ques == null) return;
        List<Child> childList = this.ques.getChildList();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final String genreID = this.ques.getGenreID();
        final String typeNo = this.ques.getTypeNo();
        final String specialFeatureCodes = this.ques.getSpecialFeatureCodes();
        // For type "k" with feature code "14", index 0 shows the sort-index range of that child's
        // items, for example "从下面选项中挑选合适的选项完成1-5小题" when the items run from 1 to 5. Later indexes
        // show only their first item's sort index.
        if (TextUtils.equals("k", typeNo) && TextUtils.equals(specialFeatureCodes, "14")) {
            if (index == 0) {
                spannableStringBuilder.append("从下面选项中挑选合适的选项完成");
                List<Item> itemList = childList.get(index).getItemList();
                Item item_0 = itemList.get(0);
                Item item_last = itemList.get(itemList.size() - 1);
                // The range uses the first and last items in list order, so it assumes the item
                // list is non-empty and sorted by sort index.
                SpannableString spannableString = new SpannableString(item_0.getItemSortIndex() + "-" + item_last.getItemSortIndex());
                spannableString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            } else {
                spannableStringBuilder.append("完成第");
                Item item = childList.get(index).getItemList().get(0);
                SpannableString spannableString = new SpannableString(item.getItemSortIndex());
                spannableString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
            spannableStringBuilder.append("小题");
            tv_totalChild.setText(spannableStringBuilder);
            return;
        }

        // Genre "15" with exactly two children gets the range text for the current child. This
        // must come before the next check, which also matches "15" and would otherwise show only
        // the bare prompt.
        if (genreID != null && TextUtils.equals(genreID, "15") && childList.size() == 2) {
            spannableStringBuilder.append("从下面选项中挑选合适的选项完成");
            List<Item> itemList = childList.get(index).getItemList();
            Item item_0 = itemList.get(0);
            Item item_last = itemList.get(itemList.size() - 1);
            SpannableString spannableString = new SpannableString(item_0.getItemSortIndex() + "-" + item_last.getItemSortIndex());
            spannableString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append("小题");
            tv_totalChild.setText(spannableStringBuilder);
            return;
        }

        // The typeNo "x" test sits inside the genreID != null guard, so a question with type "x"
        // but no genre ID skips this prompt and goes on to the counting branches.
        if (genreID !=null && (TextUtils.equals(genreID, "15") || TextUtils.equals(genreID, "17") || TextUtils.equals(genreID, "91") || TextUtils.equals(typeNo,"x") || TextUtils.equals(genreID, "16") || TextUtils.equals(genreID, "87"))) {
            spannableStringBuilder.append("从下面选项中挑选合适的选项");
            tv_totalChild.setText(spannableStringBuilder);
            return;
        }


        // The branches above call childList methods before this check, so it only protects the
        // counting branches below.
        if (childList == null) return;

        // For genre "82" with feature "2", the count comes from the items of the first child
        // instead of from the children.
        if(TextUtils.equals(this.ques.getGenreID(), "82") && TextUtils.equals("2", this.ques.getSpecialFeatureCodes())){
            List<Item> items = this.ques.getChildList().get(0).getItemList();
            spannableStringBuilder.append(String.format("本题含%s小题 ", items.size()));
            // The "(current/total)" suffix is added only for more than one entry. For example, 4
            // items at index 1 give "本题含4小题 (2/4)", with the brackets and total in grey, the 2
            // highlighted, and all three parts at 13dp.
            if (items.size() > 1) {
                SpannableString spannableString = new SpannableString("(");
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);

                spannableString = new SpannableString((index + 1) + "");
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);

                spannableString = new SpannableString("/" + items.size() + ")");
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
            tv_totalChild.setText(spannableStringBuilder);
            return;
        }
        // A single child is counted by its items, falling back to 1 when the item list is null. No
        // position suffix is added in this case.
        if (childList.size() == 1) {
            int size = 1;
            if (childList.get(0).getItemList() != null) {
                size = childList.get(0).getItemList().size();
            }
            // Type "f", or a sortIndexType of "0" on the child, forces the count to 1 whatever the
            // item count.
            if (TextUtils.equals("f", typeNo)) size = 1;
            if (TextUtils.equals("0", childList.get(0).getSortIndexType())) size = 1;

            SpannableString spannableString = new SpannableString(size + "");
            spannableString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("本题含 ").append(spannableString).append(" 小题");
            tv_totalChild.setText(spannableStringBuilder);
        } else {
            // With zero children this prints a count of 0 and no suffix. With several children it
            // shows the position among the children, for example index 2 of 3 gives "本题含3小题
            // (3/3)".
            spannableStringBuilder.append(String.format("本题含%s小题 ", childList.size()));
            if (childList.size() > 1) {
                SpannableString spannableString = new SpannableString("(");
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);

                spannableString = new SpannableString((index + 1) + "");
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);

                spannableString = new SpannableString("/" + childList.size() + ")");
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
            tv_totalChild.setText(spannableStringBuilder);
        }
    }


    /**
     * 更新答题倒计时剩余时间
     * @param countdownSecond 剩余时间
     * @param isShowCountDown 是否显示倒计时
     */
    public void updateAnswerCountdown(int countdownSecond, boolean isShowCountDown){
        // The view is looked up on every call rather than cached. INVISIBLE keeps its space in the
        // layout when hidden. The text is always updated, for example 45 becomes "45'".
        TextView textView = (TextView) findViewById(R.id.tv_countdown);
        textView.setVisibility(isShowCountDown ? VISIBLE : INVISIBLE);
        textView.setText(String.format("%s'", countdownSecond));
    }
}
