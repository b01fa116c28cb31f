/*
 * Shows the answer being spelled as a row of slots, one per WordKeyDetailBean, with no click
 * handling. Each bind reads the bean's keyStr and isNextSpace flag to decide which placeholder and
 * gap views appear. The caller owns the list and must notify the adapter after changing it.
 */
package com.zenreren.answer.view.adapter.wordSpell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.entity.wordSpell.WordKeyDetailBean;
import android.text.TextUtils;

import java.util.List;

public class WordSpellAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WordKeyDetailBean> list;

    public WordSpellAnswerAdapter(List<WordKeyDetailBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_word_spell_write_answer, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        vh.initData(list.get(position), position == list.size() - 1);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class VH extends RecyclerView.ViewHolder {


        public VH(@NonNull View itemView) {
            super(itemView);

        }

        private void initData(WordKeyDetailBean wordKeyDetailBean, boolean isLastPosition) {
            TextView tvKey = itemView.findViewById(R.id.tv_answer);
            tvKey.setText(wordKeyDetailBean.getKeyStr());

            // A null or empty keyStr marks an unfilled slot, so the placeholder and line show;
            // once a letter is set, both are hidden.
            itemView.findViewById(R.id.view_item_space).setVisibility(TextUtils.isEmpty(wordKeyDetailBean.getKeyStr()) ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.line).setVisibility(TextUtils.isEmpty(wordKeyDetailBean.getKeyStr()) ? View.VISIBLE : View.GONE);
            // The trailing gap appears only when the bean asks for it and the slot is not the
            // last, so the row never ends with a gap.
            itemView.findViewById(R.id.view_space).setVisibility(isLastPosition ? View.GONE : (wordKeyDetailBean.isNextSpace() ? View.VISIBLE : View.GONE));

        }
    }


}
