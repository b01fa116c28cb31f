/*
 * Binds one section of a graded test's answer sheet: optional part and section headings above a
 * ChildFlowLayout of question cells. A heading whose text is empty is hidden. When both are empty,
 * the head view is hidden too and the cell grid is pulled up by 5 dp. Cells are built and colored
 * by show state as in GeneralTestVH, but the text size is never changed. Taps go through the same
 * shared 200 ms throttle and state 5/6 check before posting the child's indices on the default
 * EventBus.
 */
package com.zenreren.answer.ui.answerSheet.vh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.AnswerSheetChildBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.widget.ChildFlowLayout;

import org.greenrobot.eventbus.EventBus;

public class GradeTestVH extends RecyclerView.ViewHolder {
    public static GradeTestVH getGradeTestVH(ViewGroup parent,int enableShowAnswerScore) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_type_grade_test_answer_sheet, parent, false);
        return new GradeTestVH(view,enableShowAnswerScore);
    }

    public GradeTestVH(@NonNull View itemView,int enableShowAnswerScore) {
        super(itemView);
        this.enableShowAnswerScore = enableShowAnswerScore;
    }
    private int enableShowAnswerScore;

    public void initData(int dataIndex, AnswerSheetBean answerSheetBean) {
        TextView tvKindName = itemView.findViewById(R.id.tv_kind_name);
        tvKindName.setText(answerSheetBean.getPartMsg());//part 信息
        TextView tvSection = itemView.findViewById(R.id.tv_section);
        tvSection.setText(answerSheetBean.getSectionMsg());
        // Visibility is set on both branches every bind, so a recycled holder that hid a heading
        // shows it again for a section that has text. TextUtils.isEmpty treats null and an empty
        // string alike.
        tvKindName.setVisibility(TextUtils.isEmpty(answerSheetBean.getPartMsg()) ? View.GONE : View.VISIBLE);
        tvSection.setVisibility(TextUtils.isEmpty(answerSheetBean.getSectionMsg()) ? View.GONE : View.VISIBLE);
        // The head view is hidden only when both texts are empty. One non-empty text is enough to
        // keep it visible.
        itemView.findViewById(R.id.view_head).setVisibility((TextUtils.isEmpty(answerSheetBean.getPartMsg()) && TextUtils.isEmpty(answerSheetBean.getSectionMsg())) ? View.GONE : View.VISIBLE);
        ChildFlowLayout childFlowLayout = itemView.findViewById(R.id.child_flow_layout);
        // The cast requires the flow layout's params to be LinearLayout.LayoutParams; any other
        // params type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childFlowLayout.getLayoutParams();
        if (TextUtils.isEmpty(answerSheetBean.getPartMsg()) && TextUtils.isEmpty(answerSheetBean.getSectionMsg())) {
            // dip2px turns 5 dp into pixels for the current screen. Negating it makes a negative
            // top margin that moves the grid up into the space left by the hidden head.
            layoutParams.topMargin = -DpUtils.dip2px(childFlowLayout.getContext(), 5f);
        } else {
            // The params object is the same on every bind. Without this reset, a section with
            // headings bound after one without them would keep the negative margin.
            layoutParams.topMargin = 0;
        }
        // Setting the params again makes the changed margin take effect with a new layout pass.
        // Changing the field alone does not request one.
        childFlowLayout.setLayoutParams(layoutParams);

        // Cleared before rebuilding, so a recycled row does not keep the previous section's cells.
        childFlowLayout.removeAllViews();
        for (AnswerSheetChildBean answerChildBean : answerSheetBean.getAnswerSheetChildBeanList()) {
            childFlowLayout.addView(addView(answerChildBean));
        }
        childFlowLayout.setOnItemClickListener((position, view) -> {
            // The time shared through ConstantBean is stored before the state check. A tap on a
            // disabled cell still restarts the 200 ms window.
            if (System.currentTimeMillis() - ConstantBean.Companion.getOnClickSubTime() < 200) {
                return;
            }
            ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
            // position indexes the child list directly. This matches only because the loop above
            // added one cell per child in list order.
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
            EventBus.getDefault().post(answerSheetEventBean);
        });
    }

    /**
     * Builds one cell the same way as GeneralTestVH.addView, except that the text size is left as
     * the layout defines it.
     */
    public View addView(AnswerSheetChildBean answerChildBean) {
        View childView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.ev_item_child_answer, null);
        TextView textView = childView.findViewById(R.id.tv_child_index);
        textView.setText(answerChildBean.getSortIndex());
        ImageView imgSelectFlag = childView.findViewById(R.id.img_select_flag);
        // INVISIBLE keeps the marker's space, so selected and unselected cells are the same size.
        imgSelectFlag.setVisibility(answerChildBean.getIsSelected() == 0 ? View.INVISIBLE : View.VISIBLE);
        textView.setTextColor(0xFFFFFFFF);

        switch (answerChildBean.getShowState()) {
            case 1:
            case 4:
                // Only states 1 and 4 depend on the task state, and only for the background. The
                // arrow image is the same either way.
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
            case 5:
                textView.setTextColor(0XFFC3C3C3);
                textView.setBackgroundResource(R.mipmap.ev_icon_test_unenable_answer);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
            case 6:
                textView.setBackgroundResource(R.mipmap.ev_icon_test_unenable_answer_blue);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
            // Any state other than 1 to 6 ends here, and the white text color is replaced.
            default:
                textView.setTextColor(0XFF666666);
                textView.setBackgroundResource(R.mipmap.ev_icon_test_choice_default);
                imgSelectFlag.setImageResource(R.drawable.ev_vector_up_arror_ccc);
                break;
        }
        return childView;
    }


}
