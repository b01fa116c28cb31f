/*
 * Shows a guide overlay for one word-to-sentence exercise. onCreate takes the train model data
 * from the parent KlgGuideMapFragment. initView uses the childPosition argument to pick one unit
 * from the data's word-to-sentence list. It fills two flow-laid RecyclerViews from that unit: one
 * with the fill-in word units and one with the words to choose from. A debounced tap on "i know"
 * closes the guide map so training continues. Unlike the other guide screens here, it sets no
 * margins and hides no views.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordUnitBean;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child.KlgWordChoiceAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child.KlgWordFillAdapter;
import com.zenreren.klgcourseware.ui.widget.KlgFlowLayoutManager;

import java.util.List;

public class KlgGuideMapWordToSentenceFragment extends BaseKlgFragment {

    /**
     * Null unless the fragment sits inside a KlgGuideMapFragment; initView returns early in that
     * case.
     */
    private KlgTrainModelData trainModelData;

    /**
     * Both indices go into the arguments bundle so they survive recreation; only childPosition is
     * read when building the view.
     */
    public static Fragment getInstance(int position, int childPosition) {
        KlgGuideMapWordToSentenceFragment fragment = new KlgGuideMapWordToSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("childPosition", childPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof KlgGuideMapFragment) {
            trainModelData = ((KlgGuideMapFragment) getParentFragment()).getTrainModelData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_guide_map_word_to_sentence;
    }

    @Override
    protected void initView(View view) {
        // The context check comes first as well, because the data, the arguments and a context are
        // all needed before any view is built.
        if (getContext()==null||getArguments()==null||trainModelData==null){
            return;
        }
        int childPosition=getArguments().getInt("childPosition");
        // childPosition must be a valid index into the unit list; it is not range-checked here.
        KlgTrainWordToSentenceUnitInfo info = trainModelData.getWordToSentenceUnitInfoList().get(childPosition);

        List<String> selectWordList = info.getSelectWordList();
        List<KlgTrainWordUnitBean> wordUnitBeanList = info.getWordUnitBeanList();

        view.findViewById(R.id.tv_i_know).setOnClickListener(this);

        RecyclerView recyclerViewFill = view.findViewById(R.id.recycler_view_fill);
        RecyclerView recyclerViewChoice = view.findViewById(R.id.recycler_view_choice);
        // Each list gets its own KlgFlowLayoutManager instance, because a layout manager can be
        // attached to only one RecyclerView.
        recyclerViewFill.setLayoutManager(new KlgFlowLayoutManager());
        recyclerViewChoice.setLayoutManager(new KlgFlowLayoutManager());
        // The choice list shows the plain word strings, and the fill list below shows the word
        // unit beans of the same unit.
        recyclerViewChoice.setAdapter(new KlgWordChoiceAdapter(selectWordList));
        recyclerViewFill.setAdapter(new KlgWordFillAdapter(wordUnitBeanList));
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the previous accepted click are dropped; the inherited time is
        // updated before the base handler runs.
        if (System.currentTimeMillis()-time<500){
            return;
        }
        time=System.currentTimeMillis();
        super.onClick(view);
        if (view.getId()==R.id.tv_i_know){
            KlgTrainHelper.closeTrainGideMapAndContinueTrain((AppCompatActivity) getActivity());
        }
    }
}
