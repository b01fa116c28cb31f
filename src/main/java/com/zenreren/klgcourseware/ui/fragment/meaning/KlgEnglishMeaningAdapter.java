/*
 * Lists WordEngCxAndExplain rows, each showing the entry's cx in tv_meaning_part and its
 * showMeanings text in tv_meaning_english. The list is kept by reference, so the fragment can
 * change its contents and call notifyDataSetChanged.
 */
package com.zenreren.klgcourseware.ui.fragment.meaning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;

import java.util.List;

public class KlgEnglishMeaningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<WordEngCxAndExplain> wordEngCxAndExplainList;
    private final String maxLengthContent;

    /**
     * maxLengthContent is the longest cx string among all entries; it is written into every row's
     * tv_max view, so each row gets the same text there.
     */
    public KlgEnglishMeaningAdapter(List<WordEngCxAndExplain> wordEngCxAndExplainList, String maxLengthContent) {
        this.wordEngCxAndExplainList = wordEngCxAndExplainList;
        this.maxLengthContent = maxLengthContent;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_item_meaning_chinese, parent, false);
        return new VH(view, maxLengthContent);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates VH.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).initData(wordEngCxAndExplainList.get(position));
    }

    @Override
    public int getItemCount() {
        return wordEngCxAndExplainList.size();
    }

    private static class VH extends RecyclerView.ViewHolder {

        /**
         * tv_max is set once at creation because its text is the same for every position; only
         * initData runs again when a row is rebound.
         */
        public VH(@NonNull View itemView, String maxLengthContent) {
            super(itemView);
            ((TextView)itemView.findViewById(R.id.tv_max)).setText(maxLengthContent);
        }

        private void initData(WordEngCxAndExplain wordEngCxAndExplain) {
            TextView tv_meaning_part = itemView.findViewById(R.id.tv_meaning_part);
            TextView tv_meaning_content = itemView.findViewById(R.id.tv_meaning_english);
            tv_meaning_content.setText(wordEngCxAndExplain.getShowMeanings());
            tv_meaning_part.setText(wordEngCxAndExplain.getCx());
        }
    }
}
