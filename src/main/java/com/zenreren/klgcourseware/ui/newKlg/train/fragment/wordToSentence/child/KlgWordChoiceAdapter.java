/*
 * Shows the pool of candidate words for a word-to-sentence exercise as a RecyclerView list and
 * reports a tapped word to a KlgWordOperateListener. Row click listeners are set during bind from
 * trainState, so updateTrainState has to rebind every row before taps take effect. A tap goes from
 * the holder's onClick to choiceWord, which debounces it and hands the index and word to the
 * listener. The adapter does not remove a chosen word itself; only resetTrainState changes the
 * list.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语组词练习下-单词列表适配器
 */
public class KlgWordChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so resetTrainState also changes the list the caller passed in.
     */
    private final List<String> list;
    private int trainState = 0;//练习状态：1练习中时可点击选词
    private KlgWordOperateListener wordOperateListener;
    private long clickTime;

    public KlgWordChoiceAdapter(List<String> list) {
        this.list = list;
    }

    public void setWordOperateListener(KlgWordOperateListener wordOperateListener) {
        this.wordOperateListener = wordOperateListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_layout_word_select, parent, false);
        return new SelectVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SelectVH) holder).initData(list.get(position), trainState);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //选择词语
    public void choiceWord(int choiceIndex) {
        long tempTime = System.currentTimeMillis();
        // Taps less than 500 ms after the last accepted one are dropped for the whole list, not
        // per row; clickTime starts at 0, so the first tap always passes.
        if (tempTime - clickTime < 500) {
            return;
        } else {
            clickTime = tempTime;
        }

        if (wordOperateListener != null) {
            wordOperateListener.choiceWord(choiceIndex, list.get(choiceIndex));
        }
    }

    public void updateTrainState(int trainState) {//修改训练状态
        // notifyDataSetChanged rebinds every row, which is how row click listeners are attached or
        // removed for the new state.
        this.trainState = trainState;
        notifyDataSetChanged();
    }

    public void resetTrainState(List<String> pWordChoiceList) {//重置练习
        list.clear();
        list.addAll(new ArrayList<>(pWordChoiceList));
        notifyDataSetChanged();
    }


    /**
     * 词语选择项
     */
    private static class SelectVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SelectVH(@NonNull View itemView) {
            super(itemView);
        }

        private void initData(String word, int trainState) {
            TextView tv_word = itemView.findViewById(R.id.tv_word);
            tv_word.setText(word);
            // The click listener is attached only when the state is 1, and cleared otherwise.
            tv_word.setOnClickListener(trainState == 1 ? this : null);
        }

        @Override
        public void onClick(View v) {
            if (getBindingAdapter() instanceof KlgWordChoiceAdapter) {
                ((KlgWordChoiceAdapter) getBindingAdapter()).choiceWord(getBindingAdapterPosition());
            }
        }
    }
}
