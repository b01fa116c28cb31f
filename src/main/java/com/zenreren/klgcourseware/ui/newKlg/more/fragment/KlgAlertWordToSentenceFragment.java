/*
 * Shows a read-only view of a word-to-sentence exercise inside the more-training screen. The page
 * position from the arguments is used in onCreate to fetch that page's data from the hosting
 * KlgMoreTrainActivity. initView then lays out the candidate words and the slots to fill in two
 * flow-layout lists and labels the example audio's length.
 */
package com.zenreren.klgcourseware.ui.newKlg.more.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child.KlgWordChoiceAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child.KlgWordFillAdapter;
import com.zenreren.klgcourseware.ui.widget.KlgFlowLayoutManager;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;

public class KlgAlertWordToSentenceFragment extends BaseKlgFragment {

    private KlgTrainWordToSentenceUnitInfo wordToSentenceUnitInfo;

    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertWordToSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        int position = getArguments().getInt("position");
        Activity activity = getActivity();
        if (activity instanceof KlgMoreTrainActivity) {
            KlgTrainModelData trainModelData = ((KlgMoreTrainActivity) activity).getKlgTrainModelData(position);
            if (trainModelData != null) {
                // Only the first unit of the list is used; this relies on the list being present
                // and holding at least one entry.
                this.wordToSentenceUnitInfo = trainModelData.getWordToSentenceUnitInfoList().get(0);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_listen_word_to_sentence;
    }

    @Override
    protected void initView(View view) {
        // Without data from a matching host activity, the layout stays as inflated.
        if (wordToSentenceUnitInfo == null) return;
        RecyclerView recyclerViewFill = view.findViewById(R.id.recycler_view_fill);
        RecyclerView recyclerViewChoice = view.findViewById(R.id.recycler_view_choice);

        // Each RecyclerView needs its own layout manager instance, since one manager cannot be
        // attached to two lists at once.
        KlgFlowLayoutManager layoutManagerFill = new KlgFlowLayoutManager();
        KlgFlowLayoutManager layoutManagerChoice = new KlgFlowLayoutManager();
        recyclerViewFill.setLayoutManager(layoutManagerFill);
        recyclerViewChoice.setLayoutManager(layoutManagerChoice);

        KlgWordChoiceAdapter wordChoiceAdapter = new KlgWordChoiceAdapter(wordToSentenceUnitInfo.getSelectWordList());
        KlgWordFillAdapter wordFillAdapter = new KlgWordFillAdapter(wordToSentenceUnitInfo.getWordUnitBeanList());

        recyclerViewChoice.setAdapter(wordChoiceAdapter);
        // The time label set after this takes one second off the total audio time before dividing
        // by 1000, so a total of 5000 gives 4, which getStudyTime then formats.
        recyclerViewFill.setAdapter(wordFillAdapter);

        ((TextView) view.findViewById(R.id.tv_total_time)).setText(String.format("例句播放 %s",
                KlgTimeUtils.getStudyTime((wordToSentenceUnitInfo.getAudioTotalTime() - 1000) / 1000)));
    }

}
