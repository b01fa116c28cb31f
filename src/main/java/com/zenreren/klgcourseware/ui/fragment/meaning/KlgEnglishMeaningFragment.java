/*
 * Shows a word's English meanings as a list grouped by cx, from the KlgCommonBean the parent
 * fragment supplies in onCreate. initView numbers each entry's meanings into one text and builds
 * two lists: a collapsed one covering the first five meanings and the full one. The adapter
 * displays showList, and changeExpandState swaps its contents between the two when the more button
 * is tapped. Tapping the explain switch asks the parent to change meaning page, passing 0.
 */
package com.zenreren.klgcourseware.ui.fragment.meaning;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.manager.KlgCardDialogFragment;
import com.zenreren.klgcourseware.ui.fragment.klgSubjectFragment.KnowledgeEnglishFragment;

import java.util.ArrayList;
import java.util.List;

public class KlgEnglishMeaningFragment extends BaseKlgFragment {
    /**
     * False at start, matching the collapsed list that initView puts on screen.
     */
    private boolean isExpand = false;
    private KlgCommonBean klgCommonBean;
    private KlgEnglishMeaningAdapter meaningAdapter;

    private List<WordEngCxAndExplain> showList; // 展示的数据源
    private List<WordEngCxAndExplain> closedShowList; // 缩起展示的数据源
    private List<WordEngCxAndExplain> openedShowList; // 展开展示的数据源

    public static Fragment getInstance() {
        return new KlgEnglishMeaningFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof KnowledgeEnglishFragment){
            klgCommonBean = ((KnowledgeEnglishFragment) getParentFragment()).getKlgCommonBean();
        }else if (getParentFragment() instanceof KlgCardDialogFragment){
            klgCommonBean = ((KlgCardDialogFragment)getParentFragment()).getKlgCommonBean();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_meaning_english;
    }

    @Override
    protected void initView(View convertView) {
        if (klgCommonBean == null){
            return;
        }
        if (getParentFragment() instanceof KlgCardDialogFragment) {
            convertView.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
        }
        closedShowList = new ArrayList<>();
        openedShowList = new ArrayList<>();
        showList = new ArrayList<>();

        // Counts meanings, not entries, across the whole list; it decides which entries, and how
        // many of their meanings, appear while collapsed.
        int closedIndex = 0;
        List<WordEngCxAndExplain> wordEngCxAndExplainList = klgCommonBean.getWordEngCxAndExplainList();
        String maxLengthContent = "";
        for (WordEngCxAndExplain wordEngCxAndExplain : wordEngCxAndExplainList) {
            List<String> meanings = wordEngCxAndExplain.getMeanings();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            int number = 1;
            WordEngCxAndExplain closedWordEngCxAndExplain = new WordEngCxAndExplain();
            String currentCx = wordEngCxAndExplain.getCx();
            // Keeps the longest cx: with cx strings of length 1 and then 3, it ends with the
            // length-3 one.
            if (currentCx.length() > maxLengthContent.length()) maxLengthContent = currentCx;
            // An entry enters the collapsed list only if fewer than five meanings came before it.
            // Example: with entries of 3 and 4 meanings, the second starts at count 3, so it is
            // added but only its meanings counted 3 and 4 are copied, giving two numbered lines; a
            // third entry starting at 7 is left out.
            if (closedIndex < 5) closedShowList.add(closedWordEngCxAndExplain);
            for (String meaning : meanings) {
                // A newline goes between meanings but not before the first, giving text such as
                // "1. a" then "2. b" on the next line.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(String.format("%s. ", number));
                stringBuilder.append(meaning);
                number ++;
                if (closedIndex < 5){
                    Log.e("closedIndex", "closedIndex:" + closedIndex);
                    closedWordEngCxAndExplain.setCx(wordEngCxAndExplain.getCx());
                    closedWordEngCxAndExplain.setShowMeanings(stringBuilder.toString());
                }
                closedIndex++;
            }
            // The full entry gets all its numbered meanings, and these same objects are what the
            // expanded list shows.
            wordEngCxAndExplain.setShowMeanings(stringBuilder.toString());
        }

        openedShowList.addAll(wordEngCxAndExplainList);
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view_meaning);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts collapsed, matching isExpand being false.
        showList.addAll(closedShowList);
        meaningAdapter = new KlgEnglishMeaningAdapter(showList, maxLengthContent);
        recyclerView.setAdapter(meaningAdapter);

        convertView.findViewById(R.id.tv_meaning_explain).setOnClickListener(this);
        // The more button appears only with more than five meanings in total; with five or fewer,
        // every meaning is already in the collapsed list.
        if (closedIndex > 5){
            convertView.findViewById(R.id.tv_more_english).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_more_english).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_more_english){
            changeExpandState();
        }else{
            if (getParentFragment() instanceof KnowledgeEnglishFragment) {
                ((KnowledgeEnglishFragment) getParentFragment()).showMeaningFragment(0);
            }else if (getParentFragment() instanceof KlgCardDialogFragment){
                ((KlgCardDialogFragment) getParentFragment()).showMeaningFragment(0);
            }
        }
    }

    /**
     * 更改展开收起的状态
     */
    private void changeExpandState() {
        isExpand = !isExpand;
        // showList is the adapter's own list object, so it is refilled in place rather than
        // replaced before notifyDataSetChanged redraws.
        showList.clear();
        TextView tv_more_english = (TextView) convertView.findViewById(R.id.tv_more_english);
        if (isExpand) {
            showList.addAll(openedShowList);
            tv_more_english.setText("点击收起");
        } else {
            showList.addAll(closedShowList);
            tv_more_english.setText("查看更多");
        }
        // The arrow on the end side points up while expanded and down while collapsed.
        tv_more_english.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isExpand ? R.drawable.klg_vector_double_arror_up : R.drawable.klg_vector_double_arror_down, 0);

        meaningAdapter.notifyDataSetChanged();
    }

}
