/*
 * Shows the sentence being built as a row of slots, with fixed text beside fillable blanks, and
 * tracks which blank is selected. A tap on a blank goes from the holder's onClick to
 * updateChoiceIndex. That call either selects the blank or, if the blank is already selected and
 * filled, clears it and tells the KlgWordOperateListener. A word the caller places through
 * updateFillContent lands in the selected blank, and the selection then moves to the first empty
 * one. showState decides whether taps count (only 1) and whether blanks get neutral or pass/fail
 * colours; changes are shown by rebinding all rows.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordUnitBean;

import java.util.List;

/**
 * 英语组词练习下-填词栏列表适配器
 */
public class KlgWordFillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<KlgTrainWordUnitBean> list;
    private int showState = 0;//练习状态：0默认、1练习中、其他为已提交判定
    /**
     * Index of the selected blank; stays 0 if the list has no fillable slot.
     */
    private int choiceIndex = 0;//填词栏选择的位置
    private KlgWordOperateListener wordOperateListener;
    private long clickTime;

    public KlgWordFillAdapter(List<KlgTrainWordUnitBean> list) {
        this.list = list;

        // Only the first fillable slot is chosen; e.g. slots [fixed, blank, blank] start with
        // choiceIndex 1.
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).isFill()) {//记录第一个待填词的位置
                choiceIndex = index;
                break;
            }
        }
    }

    public void setWordOperateListener(KlgWordOperateListener wordOperateListener) {
        this.wordOperateListener = wordOperateListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_layout_word_fill, parent, false);
        return new FillVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FillVH) holder).initData(list.get(position), showState, choiceIndex);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 修改选中的填词下标
     *
     * @param index
     */
    public void updateChoiceIndex(int index) {
        long tempTime = System.currentTimeMillis();
        // The debounce clock is updated before the state check, so a tap outside practice still
        // blocks the next tap for 500 ms.
        if (tempTime - clickTime < 500) {
            return;
        } else {
            clickTime = tempTime;
        }

        // Row click listeners stay attached after showState leaves 1, so this check is what makes
        // taps in other states do nothing.
        if (showState != 1) {
            return;
        }

        // Tapping the selected blank when it is empty does nothing; the listener runs before the
        // bean is cleared, so the bean still holds the word at that point.
        if (choiceIndex == index) {//点击已选中的，则删除
            String deleteWord = list.get(index).getFillContent();
            if (!TextUtils.isEmpty(deleteWord)) {//该选中项已填词，则执行删除该词
                if (wordOperateListener != null) {
                    wordOperateListener.deleteWord(index, deleteWord);
                }
                list.get(index).setFillContent("");
                notifyDataSetChanged();
            }
            return;
        }
        // Any other slot, filled or empty, becomes the selection; a filled one then shows the
        // highlighted background.
        this.choiceIndex = index;
        notifyDataSetChanged();
    }

    public int getChoiceIndex() {
        return choiceIndex;
    }

    /**
     * 往选中的填词栏填入词组
     *
     * @param fillContent
     */
    public void updateFillContent(String fillContent) {
        // An out-of-range selection, such as 0 on an empty list, makes this a no-op.
        if (choiceIndex >= 0 && choiceIndex < list.size()) {
            list.get(choiceIndex).setFillContent(fillContent);
            // The scan restarts from 0, so with blanks 1 and 3 empty and 1 selected, filling 1
            // moves the selection to 3; if no blank is empty, it stays on the slot just filled.
            for (int index = 0; index < list.size(); index++) {//记录第一个待填词的位置
                KlgTrainWordUnitBean wordUnitBean = list.get(index);
                if (wordUnitBean.isFill() && TextUtils.isEmpty(wordUnitBean.getFillContent())) {
                    choiceIndex = index;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void resetTrainState() {//重置为练习
        showState = 0;
        // Every slot is cleared, fixed ones included, then the first fillable slot is selected; if
        // there is none, choiceIndex keeps its old value.
        for (int index = 0; index < list.size(); index++) {
            list.get(index).setFillContent("");
        }
        for (int index = 0; index < list.size(); index++) {//记录第一个待填词的位置
            if (list.get(index).isFill()) {
                choiceIndex = index;
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void updateTrainState(int showState) {//修改练习状态
        // Rebinding switches the colour scheme and, once the state is 1, attaches row click
        // listeners.
        this.showState = showState;
        notifyDataSetChanged();
    }


    /**
     * 填词栏，每个元素代表句子的一个词语
     */
    private static class FillVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private KlgTrainWordUnitBean wordUnitBean;

        public FillVH(@NonNull View itemView) {
            super(itemView);
        }

        private void initData(KlgTrainWordUnitBean wordUnitBean, int showState, int choiceIndex) {
            this.wordUnitBean = wordUnitBean;
            if (showState == 1) {
                itemView.findViewById(R.id.rl_main).setOnClickListener(this);
            }

            TextView tv_fill = itemView.findViewById(R.id.tv_fill);
            TextView tv_other = itemView.findViewById(R.id.tv_other);
            View view_line_empty = itemView.findViewById(R.id.view_line_empty);
            View view_line_answer = itemView.findViewById(R.id.view_line_answer);

            boolean canFill = wordUnitBean.isFill();
            String otherContent = wordUnitBean.getOtherContent();
            String fillContent = wordUnitBean.getFillContent();

            // Fixed text beside the slot is set GONE when empty, so it takes no space.
            if (TextUtils.isEmpty(otherContent)) {
                tv_other.setVisibility(View.GONE);
            } else {
                tv_other.setVisibility(View.VISIBLE);
            }

            tv_other.setText(otherContent);

            tv_fill.setText(fillContent);

            if (canFill) {
                view_line_empty.setVisibility(View.VISIBLE);
                view_line_empty.setBackgroundColor(0xFFD9D9D9);// #ffD9D9D9 空格下划线默认颜色

                // An empty blank shows the thin line, green if selected and grey otherwise; a
                // filled blank shows the dark answer line and gets the highlighted background only
                // when selected.
                if (showState == 0 || showState == 1) {//练习中的状态
                    if (TextUtils.isEmpty(fillContent)) {//空槽位
                        view_line_empty.setVisibility(View.VISIBLE);
                        view_line_answer.setVisibility(View.GONE);
                        view_line_answer.setBackgroundColor(choiceIndex == getBindingAdapterPosition() ? 0xFF40C749 : 0xFFD9D9D9);
                        view_line_empty.setBackgroundColor(choiceIndex == getBindingAdapterPosition() ? 0xFF40C749 : 0xFFD9D9D9);
                        tv_fill.setBackgroundResource(0);
                    } else {//有填词，下划线切成深颜色
                        view_line_empty.setVisibility(View.GONE);
                        view_line_answer.setVisibility(View.VISIBLE);
                        view_line_answer.setBackgroundColor(0xFF333333);
                        tv_fill.setBackgroundResource(choiceIndex == getBindingAdapterPosition() ? R.drawable.klg_shape_fill_choiced_bg : 0);
                    }

                    tv_fill.setTextColor(0xFF333333);//#FF333333
                    tv_other.setTextColor(0xFF333333);

                } else {//已提交判定的状态
                    if (TextUtils.isEmpty(fillContent)) {//空槽位
                        view_line_empty.setVisibility(View.VISIBLE);
                        view_line_answer.setVisibility(View.GONE);
                    } else {//有填词，显示答案下划线
                        view_line_empty.setVisibility(View.GONE);
                        view_line_answer.setVisibility(View.VISIBLE);
                    }

                    // After judging, both lines follow the bean's isPass, green or red, so an
                    // empty blank is marked too.
                    view_line_answer.setBackgroundColor(wordUnitBean.isPass() ? 0xFF40C749 : 0xFFF97058);
                    view_line_empty.setBackgroundColor(wordUnitBean.isPass() ? 0xFF40C749 : 0xFFF97058);

                    tv_fill.setTextColor(wordUnitBean.isPass() ? 0xFF00B50D : 0xFFF74121);//#FF00B50D #FFF74121
                    tv_other.setTextColor(wordUnitBean.isPass() ? 0xFF00B50D : 0xFFF74121);
                    tv_fill.setBackgroundResource(0);

                }

                tv_fill.setVisibility(View.VISIBLE);

            } else {
                // Fixed slots show only their other text, with no blank, line or fill text.
                view_line_empty.setVisibility(View.GONE);
                view_line_answer.setVisibility(View.GONE);
                tv_fill.setVisibility(View.GONE);
                tv_fill.setTextColor(0xFF333333);//#FF333333
                tv_other.setTextColor(0xFF333333);
            }

        }

        @Override
        public void onClick(View v) {
            // Rows of any kind get the listener in state 1, so fixed slots are filtered out here.
            if (!wordUnitBean.isFill()) {
                return;
            }
            if (getBindingAdapter() instanceof KlgWordFillAdapter) {
                ((KlgWordFillAdapter) getBindingAdapter()).updateChoiceIndex(getBindingAdapterPosition());
            }
        }
    }
}
