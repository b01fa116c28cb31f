/*
 * Shows the speech-translation training guide: it takes the shared training item from its
 * KlgGuideMapFragment parent, uses the childPosition argument to pick one sentence, and displays
 * that sentence's Chinese text as the phrase to translate. The confirm button, gated to one tap
 * per 500 ms, closes the guide and resumes training through KlgTrainHelper.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;

import java.util.List;

public class KlgGuideMapSpeechTranslationFragment extends BaseKlgFragment {
    private KlgTrainModelData trainModelData;

    public static Fragment getInstance(int position, int childPosition) {

        Fragment fragment = new KlgGuideMapSpeechTranslationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("childPosition", childPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is set only when the parent is a KlgGuideMapFragment; otherwise it stays null
        // and initView exits early.
        if (getParentFragment() instanceof KlgGuideMapFragment) {
            KlgGuideMapFragment parentFragment = (KlgGuideMapFragment) getParentFragment();
            trainModelData = parentFragment.getTrainModelData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_guide_map_speech_translation;
    }

    @Override
    protected void initView(View view) {
        if (getContext() == null || getArguments() == null || trainModelData == null) {
            return;
        }

        int childPosition = getArguments().getInt("childPosition");

        // Unlike the sentence-fill guide, only the sentence list is used here, with no dialogue
        // fallback, so childPosition must be a valid index into it.
        List<KlgTrainSentenceUnitInfo> sentenceTrainInfoList = trainModelData.getSentenceTrainInfoList();
        KlgTrainSentenceUnitInfo klgTrainSentenceUnitInfo = sentenceTrainInfoList.get(childPosition);
        String chineseContent = klgTrainSentenceUnitInfo.getChineseContent();

        TextView tvTranslation = view.findViewById(R.id.tv_translation);
        tvTranslation.setText(chineseContent);

        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        // The base handler runs only after the 500 ms check passes, so rapid repeat taps reach
        // neither it nor the close call.
        super.onClick(v);
        if (R.id.tv_i_know == v.getId()) {
            KlgTrainHelper.closeTrainGideMapAndContinueTrain((AppCompatActivity) getActivity());
        }
    }
}
