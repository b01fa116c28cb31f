/*
 * Lists graded word results: each WordListenWriteChild is bound to a row showing the word, with an
 * optional look-up icon, and the learner's answer coloured by whether it passed. Tapping a row
 * posts a KlgEvenBean on the default EventBus carrying the bound word's code, text and position,
 * so any subscriber can react to that word without a reference to this adapter.
 */
package com.zenreren.answer.view.adapter.wordSpell;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.entity.wordSpell.WordListenWriteChild;
import com.zenreren.answer.model.eventBean.KlgEvenBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WordSpellResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WordListenWriteChild> list;

    public WordSpellResultAdapter(List<WordListenWriteChild> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_word_spell_result, parent, false);
        VH vh = new VH(view);


        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        vh.initData(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    private static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The last item bound to this holder; onClick reads it, so a tap reports the row currently
         * shown.
         */
        private WordListenWriteChild writeChild;

        public VH(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        private void initData(WordListenWriteChild writeChild) {
            this.writeChild = writeChild;

            TextView tvwrdo = itemView.findViewById(R.id.tv_word);
            TextView tvAnswer = itemView.findViewById(R.id.tv_answer);

            String wordStr = writeChild.getWordStr();
            String wordCode = writeChild.getWordCode();
            String answerStr = writeChild.getAnswerStr();
            boolean pass = writeChild.isPass();


            // Two leading spaces leave room for the icon, and each hyphen gets a following space,
            // e.g. "well-known" becomes "  well- known".
            SpannableString spannableString = new SpannableString("  " + wordStr.replace("-", "- "));
            if (!android.text.TextUtils.isEmpty(wordCode)) {
                ImageSpan imageSpan = new ImageSpan(itemView.getContext(), R.mipmap.ev_ic_word_listen_write_look_up, ImageSpan.ALIGN_BASELINE);
                // The span covers only the first character, so the icon replaces one space and the
                // second keeps it apart from the word; with no word code, the row simply starts
                // with two blanks.
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }


            tvwrdo.setText(spannableString);

            String hint = "未作答";
            // A null, empty or blank answer shows the fixed not-answered hint in its own colour,
            // whatever pass says; otherwise the pass flag alone picks the answer colour.
            if (TextUtils.isEmpty(answerStr) || TextUtils.isEmpty(answerStr.trim())) {
                tvAnswer.setText(hint);
                tvwrdo.setTextColor(0XFF0099FF);
                tvAnswer.setTextColor(0XFF989898);
            } else {
                tvAnswer.setText(answerStr);
                tvwrdo.setTextColor(0XFF0099FF);
                tvAnswer.setTextColor(pass ? 0XFF009900 : 0XFFFF0000);
            }


        }


        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();


            // Skipped before any bind, or while RecyclerView reports no position (-1).
            if (writeChild == null || position < 0) {
                return;
            }
            KlgEvenBean evenBean = new KlgEvenBean();
            evenBean.setKlgCode(writeChild.getWordCode());
            evenBean.setKlgName(writeChild.getWordStr());
            evenBean.setIndex(position);
            EventBus.getDefault().post(evenBean);


        }
    }


}
