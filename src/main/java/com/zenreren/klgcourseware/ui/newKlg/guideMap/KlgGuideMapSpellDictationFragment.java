/*
 * Shows a guide overlay for the spell-dictation training step. onCreate copies the train model
 * data from the parent KlgGuideMapFragment into trainModelData. initView then reads it to list the
 * spell train data in a horizontal RecyclerView, using SpellMemoryCharacterAdapter in train-model
 * and alert mode, and to push the content block down below the status bar. Tapping the "i know"
 * view closes the guide map and resumes training. initView depends on onCreate having filled
 * trainModelData; the position argument only decides whether the two circle views are hidden.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.adapter.SpellMemoryCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgGuideMapSpellDictationFragment extends BaseKlgFragment {
    /**
     * Set only when the parent fragment is a KlgGuideMapFragment; if it stays null, initView
     * returns and the layout keeps its default, unfilled state.
     */
    private KlgTrainModelData trainModelData;

    /**
     * The position goes into the arguments bundle instead of a field, so the framework still has
     * it if it recreates the fragment.
     */
    public static Fragment getInstance(int position) {
        KlgGuideMapSpellDictationFragment fragment = new KlgGuideMapSpellDictationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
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
        return R.layout.klg_fragment_alert_spell_memory_write_train;
    }

    @Override
    protected void initView(View view) {
        // Both the shared data and the arguments are required; with either missing, nothing is
        // bound and "i know" gets no listener.
        if (trainModelData==null||getArguments()==null) {
            return;
        }
        int position = getArguments().getInt("position");
        RecyclerView recyclerViewAlert = view.findViewById(R.id.alert_recycler_view);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAlert.setLayoutManager(gridLayoutManager);

        SpellMemoryCharacterAdapter adapter = new SpellMemoryCharacterAdapter(trainModelData.getSpellReadInfo().getSpellTrainData());
        adapter.setTrainModel(true, false);
        adapter.setAlert(true);
        recyclerViewAlert.setAdapter(adapter);
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
        RelativeLayout rlContent = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // Margin is the dip2px result for 210 on a pad or 202 otherwise, plus the status bar
        // height; e.g. on a phone where dip2px turns 202 into 606 px and the status bar is 72 px,
        // topMargin becomes 678 px.
        layoutParams.topMargin = KlgToolUtils.dip2px(view.getContext(),KlgToolUtils.isPad(view.getContext())?210:202)+KlgToolUtils.getStatusHeight(getContext());
        rlContent.setLayoutParams(layoutParams);
        // Only the first position hides the circles; INVISIBLE keeps their space, so the rest of
        // the layout does not shift.
        if (position == 0) {
            view.findViewById(R.id.view_circle).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view_circle1).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Drops any click that comes within 500 ms of the last accepted one; time is the inherited
        // timestamp, updated before the base handler runs.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(view);
        if (view.getId() == R.id.tv_i_know) {
            KlgTrainHelper.closeTrainGideMapAndContinueTrain((AppCompatActivity) getActivity());
        }
    }
}
