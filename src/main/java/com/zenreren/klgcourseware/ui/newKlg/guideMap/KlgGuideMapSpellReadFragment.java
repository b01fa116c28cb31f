/*
 * Shows a guide overlay for the spell-read training step. onCreate takes the train model data from
 * the parent KlgGuideMapFragment, and initView shows its spell train data in a horizontal
 * RecyclerView. It binds that data through SpellCharacterAdapter in train-model and alert mode and
 * places the content block below the status bar. A debounced tap on "i know" closes the guide map
 * and continues training. The data reaches initView only through the field set in onCreate.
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
import com.zenreren.klgcourseware.ui.adapter.SpellCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgGuideMapSpellReadFragment extends BaseKlgFragment {
    /**
     * Holds the parent's data; remains null when the fragment is not nested in a
     * KlgGuideMapFragment.
     */
    private KlgTrainModelData trainModelData;

    /**
     * Position is carried in the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static Fragment getInstance(int position) {
        KlgGuideMapSpellReadFragment fragment = new KlgGuideMapSpellReadFragment();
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
        return R.layout.klg_fragment_alert_spell_train;
    }

    @Override
    protected void initView(View view) {
        // Without data or arguments the method stops early, leaving the list empty and the button
        // without a listener.
        if (trainModelData==null||getArguments()==null) {
            return;
        }
        int position = getArguments().getInt("position");
        RecyclerView recyclerViewAlert = view.findViewById(R.id.alert_recycler_view);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAlert.setLayoutManager(gridLayoutManager);

        SpellCharacterAdapter adapter = new SpellCharacterAdapter(getContext(), trainModelData.getSpellReadInfo().getSpellTrainData());
        adapter.setTrainModel(true, false);
        adapter.setAlert(true);
        recyclerViewAlert.setAdapter(adapter);
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
        RelativeLayout rlContent = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // The device check here uses the fragment's context while dip2px uses the view's; the
        // margin is dip2px of 210 on a pad or 202 otherwise, plus the status bar height.
        layoutParams.topMargin = KlgToolUtils.dip2px(view.getContext(),KlgToolUtils.isPad(getContext())?210:202)+KlgToolUtils.getStatusHeight(getContext());
        rlContent.setLayoutParams(layoutParams);
        // Position 0 hides both circle views; INVISIBLE keeps the space they take up.
        if (position == 0) {
            view.findViewById(R.id.view_circle).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view_circle1).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // A 500 ms debounce against the inherited time field; a second tap inside that window is
        // discarded before the base handler sees it.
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
