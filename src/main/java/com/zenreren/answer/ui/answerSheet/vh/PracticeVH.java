/*
 * Binds one question group on a practice answer sheet: an order-prefixed group title and a
 * ChildFlowLayout of cells. Unlike the test holders, taps are not filtered by show state, so every
 * cell posts its indices on the default EventBus once the shared 200 ms throttle passes. Cells
 * know states 1 to 4, with 1 and 4 alike, and every other state, 5 and 6 included, takes the
 * default look. The title can be hidden through a flag in ConstantBean's TaskControlBean.
 */
package com.zenreren.answer.ui.answerSheet.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.AnswerSheetChildBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.util.paperUtils.KindIndexStringUtils;
import com.zenreren.answer.widget.ChildFlowLayout;

import org.greenrobot.eventbus.EventBus;

public class PracticeVH extends RecyclerView.ViewHolder {
    public static PracticeVH getPracticeVH(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_type_answer_sheet, parent, false);
        return new PracticeVH(view);
    }

    public PracticeVH(@NonNull View itemView) {
        super(itemView);
    }

    public void initData(int dataIndex, AnswerSheetBean answerSheetBean) {
        TextView tvKindName = itemView.findViewById(R.id.tv_kind_name);
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // A null TaskControlBean counts as not hiding. Visibility is set on both branches, so a
        // recycled holder does not keep an earlier GONE.
        if (taskControlBean != null && taskControlBean.isHideAnswerSheetTypeName()) {
            tvKindName.setVisibility(View.GONE);
        } else {
            tvKindName.setVisibility(View.VISIBLE);
        }
        // A typeIndex of 0 uses the position passed in; otherwise typeIndex is one-based. For
        // example, typeIndex 1 gives index 0 for getOrderIndex.
        int index = answerSheetBean.getTypeIndex() == 0 ? dataIndex : answerSheetBean.getTypeIndex() - 1;
        // The text is set even when the title is hidden, so making it visible later shows the
        // current group's name, not an old one.
        tvKindName.setText(KindIndexStringUtils.getOrderIndex(index) + "、" + answerSheetBean.getKindTypeName());
        ChildFlowLayout childFlowLayout = itemView.findViewById(R.id.child_flow_layout);
        // Cleared before re-adding, so a recycled row shows only this group's cells.
        childFlowLayout.removeAllViews();
        for (AnswerSheetChildBean answerChildBean : answerSheetBean.getAnswerSheetChildBeanList()) {
            childFlowLayout.addView(addView(answerChildBean));
        }
        childFlowLayout.setOnItemClickListener((position, view) -> {
            // The click time is shared through ConstantBean, so a tap in another holder that
            // records it also blocks taps here for 200 ms.
            if (System.currentTimeMillis() - ConstantBean.Companion.getOnClickSubTime() < 200) {
                return;
            }
            ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
            // position is used as an index into the child list. This relies on the loop above
            // adding one cell per child in list order.
            AnswerSheetChildBean answerChildBean = answerSheetBean.getAnswerSheetChildBeanList().get(position);

            // No show-state check comes before posting, so cells in any state send this event.
            AnswerSheetEventBean answerSheetEventBean = new AnswerSheetEventBean();
            answerSheetEventBean.setTypeIndex(answerChildBean.getTypeIndex());
            answerSheetEventBean.setQuesIndex(answerChildBean.getQuesIndex());
            answerSheetEventBean.setChildIndex(answerChildBean.getChildIndex());
            answerSheetEventBean.setItemIndex(answerChildBean.getItemIndex());
            answerSheetEventBean.setEventType(0);
            EventBus.getDefault().post(answerSheetEventBean);
        });
    }

    /**
     * Inflates one cell with a null parent and starts its text white. The switch then picks the
     * background and arrow image by show state, and the task state is never consulted.
     */
    public View addView(AnswerSheetChildBean answerChildBean) {
        View childView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.ev_item_child_answer, null);
        TextView textView = childView.findViewById(R.id.tv_child_index);
        textView.setText(answerChildBean.getSortIndex());
        ImageView imgSelectFlag = childView.findViewById(R.id.img_select_flag);
        // INVISIBLE keeps the marker's space, so a selected cell is the same size as an unselected
        // one.
        imgSelectFlag.setVisibility(answerChildBean.getIsSelected() == 0 ? View.INVISIBLE : View.VISIBLE);
        textView.setTextColor(0xFFFFFFFF);

        switch (answerChildBean.getShowState()) {
            case 1:
            case 4:
                textView.setBackgroundResource(R.mipmap.ev_icon_choice_blue);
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
            // Every state other than 1 to 4 lands here, including 0, 5 and 6. The white text color
            // is replaced and a background different from the test holders' default is used.
            default:
                textView.setTextColor(0XFF666666);
                textView.setBackgroundResource(R.mipmap.ev_icon_choice_white);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
        }
        return childView;
    }

}
