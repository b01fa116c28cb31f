/*
 * Binds one question group of an answer sheet. The result is a title line plus a ChildFlowLayout
 * with one inflated cell per child question, and each cell's look is chosen by its show state. The
 * enableShowAnswerScore value given at creation decides whether the title is plain or carries a
 * styled score suffix. Tapping a cell posts an AnswerSheetEventBean with that child's indices on
 * the default EventBus. Taps are throttled through a click time kept in ConstantBean, which the
 * other holders shown here read and write too.
 */
package com.zenreren.answer.ui.answerSheet.vh;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.AnswerSheetChildBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.util.paperUtils.KindIndexStringUtils;
import com.zenreren.answer.widget.ChildFlowLayout;

import org.greenrobot.eventbus.EventBus;

public class GeneralTestVH extends RecyclerView.ViewHolder {
    /**
     * Only 0 gives a plain title and only 1 changes the cell text size. Any other value, such as
     * 2, gets the score suffix but keeps the layout's text size.
     */
    public static GeneralTestVH getGeneralTestVH(ViewGroup parent,int enableShowAnswerScore) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_type_answer_sheet, parent, false);
        return new GeneralTestVH(view,enableShowAnswerScore);
    }

    public GeneralTestVH(@NonNull View itemView,int enableShowAnswerScore) {
        super(itemView);
        this.enableShowAnswerScore = enableShowAnswerScore;
    }
    private int enableShowAnswerScore;

    public void initData(int dataIndex, AnswerSheetBean answerSheetBean) {
        TextView tvKindName = itemView.findViewById(R.id.tv_kind_name);
        // A typeIndex of 0 falls back to the position passed in. Any other value is treated as
        // one-based, so typeIndex 3 gives index 2, which is handed to getOrderIndex for the title
        // prefix.
        int index = answerSheetBean.getTypeIndex() == 0 ? dataIndex : answerSheetBean.getTypeIndex() - 1;
        // For paper type 3 the kind name is rendered as HTML and shown alone. There is no order
        // prefix and no score suffix, whatever enableShowAnswerScore holds.
        if (ConstantBean.Companion.getTaskControlBean().getPaperType() == 3) {
            tvKindName.setText(Html.fromHtml(answerSheetBean.getKindTypeName()));
        } else {
            String name = KindIndexStringUtils.getOrderIndex(index) + "、" + answerSheetBean.getKindTypeName();
            if (enableShowAnswerScore==0){
                tvKindName.setText(name);
            }else {
                // Builds the title from five spans in the order name, "(", score, "/", total plus
                // "分)". With answer score 8 and total 10, the suffix reads (8/10分). The name is
                // size 15 in its own color, and the four suffix pieces are size 14. The true flag
                // makes AbsoluteSizeSpan read the sizes as dip, not pixels.
                SpannableStringBuilder s = new SpannableStringBuilder();
                SpannableString ss1 = new SpannableString(name);
                ss1.setSpan(new ForegroundColorSpan(0XFF666666), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new AbsoluteSizeSpan(15,true), 0, ss1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String ms = "(";
                SpannableString ss4= new SpannableString(ms);
                ss4.setSpan(new ForegroundColorSpan(0XFF999999), 0, ss4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss4.setSpan(new AbsoluteSizeSpan(14,true), 0, ss4.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String scoreStr =answerSheetBean.getAnswerScore()+"";
                SpannableString ss2 = new SpannableString(scoreStr);
                //是否合格
                answerSheetBean.isPassed();
                // Only the score piece gets this color; the brackets, slash and total share one
                // other color.
                ss2.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new AbsoluteSizeSpan(14,true), 0, ss2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String ms1 = "/";
                SpannableString ss5= new SpannableString(ms1);

                ss5.setSpan(new ForegroundColorSpan(0XFF999999), 0, ss5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss5.setSpan(new AbsoluteSizeSpan(14,true), 0, ss5.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String scoreStr2=answerSheetBean.getTotalScore()+"分)";
                SpannableString ss3 = new SpannableString(scoreStr2);
                ss3.setSpan(new ForegroundColorSpan(0XFF999999), 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss3.setSpan(new AbsoluteSizeSpan(14,true), 0, ss3.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                s.append(ss1);
                s.append(ss4);
                s.append(ss2);
                s.append(ss5);
                s.append(ss3);
                tvKindName.setText(s);
            }
        }

        ChildFlowLayout childFlowLayout = itemView.findViewById(R.id.child_flow_layout);
        // The holder is recycled, so old cells must be cleared first. Without this, a rebound row
        // would still show the previous group's cells before the new ones.
        childFlowLayout.removeAllViews();
        for (AnswerSheetChildBean answerChildBean : answerSheetBean.getAnswerSheetChildBeanList()) {
            childFlowLayout.addView(addView(answerChildBean));
        }
        // position is used directly as an index into getAnswerSheetChildBeanList(). This relies on
        // the loop above having added exactly one cell per child, in list order.
        childFlowLayout.setOnItemClickListener((position, view) -> {
            // A tap within 200 ms of the last recorded tap is dropped. The time is stored before
            // the state check below, so even a tap on a state 5 or 6 cell restarts the window for
            // every holder that reads ConstantBean.
            if (System.currentTimeMillis() - ConstantBean.Companion.getOnClickSubTime() < 200) {
                return;
            }
            ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
            AnswerSheetChildBean answerChildBean = answerSheetBean.getAnswerSheetChildBeanList().get(position);
            if (answerChildBean.getShowState() == 5 || answerChildBean.getShowState() == 6) {//无权限作答，无法点击
                return;
            }
            AnswerSheetEventBean answerSheetEventBean = new AnswerSheetEventBean();
            answerSheetEventBean.setTypeIndex(answerChildBean.getTypeIndex());
            answerSheetEventBean.setQuesIndex(answerChildBean.getQuesIndex());
            answerSheetEventBean.setChildIndex(answerChildBean.getChildIndex());
            answerSheetEventBean.setItemIndex(answerChildBean.getItemIndex());
            answerSheetEventBean.setEventType(0);
            // The event carries only indices and event type 0. Whatever subscribes to
            // AnswerSheetEventBean on the default bus decides what the tap does.
            EventBus.getDefault().post(answerSheetEventBean);
        });
    }

    /**
     * Inflates one cell with a null parent, so attributes on the layout's root that need a parent
     * are not applied. Text starts white, and the switch then sets the background and arrow image
     * for each show state. States 5 and the default branch also replace the text color. A text
     * size of 14 is set only when enableShowAnswerScore is exactly 1.
     */
    public View addView(AnswerSheetChildBean answerChildBean) {
        View childView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.ev_item_child_answer, null);
        TextView textView = childView.findViewById(R.id.tv_child_index);
        textView.setText(answerChildBean.getSortIndex());
        ImageView imgSelectFlag = childView.findViewById(R.id.img_select_flag);
        // INVISIBLE rather than GONE keeps the marker's space, so a cell takes the same room
        // whether or not it is selected.
        imgSelectFlag.setVisibility(answerChildBean.getIsSelected() == 0 ? View.INVISIBLE : View.VISIBLE);
        textView.setTextColor(0xFFFFFFFF);
        if (enableShowAnswerScore==1){
            textView.setTextSize(14);
        }
        switch (answerChildBean.getShowState()) {
            case 1:
            case 4:
                // States 1 and 4 share a branch. There, the task state only switches between two
                // backgrounds, while the arrow image stays the same.
                if (ConstantBean.Companion.getTaskState() == TaskState.LOOKING) {
                    textView.setBackgroundResource(R.mipmap.ev_icon_choice_blue);
                } else {
                    textView.setBackgroundResource(R.mipmap.ev_icon_test_choice_blue);
                }
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_09f);
                break;
            case 2:
                textView.setBackgroundResource(R.mipmap.ev_icon_choice_red);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_red);
                break;
            case 3:
                textView.setBackgroundResource(R.mipmap.ev_icon_choice_green);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_green);
                break;
            // States 5 and 6 are the ones the tap listener ignores. State 5 also overrides the
            // white text color, while state 6 keeps it.
            case 5:
                textView.setTextColor(0XFFC3C3C3);
                textView.setBackgroundResource(R.mipmap.ev_icon_test_unenable_answer);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
            case 6:
                textView.setBackgroundResource(R.mipmap.ev_icon_test_unenable_answer_blue);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
            // Any state not listed falls through to here, including 0 and negative values. The
            // white text color is replaced and the default background is used.
            default:
                textView.setTextColor(0XFF666666);
                textView.setBackgroundResource(R.mipmap.ev_icon_test_choice_default);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
        }
        return childView;
    }


}
