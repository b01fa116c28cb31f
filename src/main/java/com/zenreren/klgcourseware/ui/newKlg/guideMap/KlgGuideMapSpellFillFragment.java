/*
 * Shows a guide overlay for the spell-fill training step. In onCreate it takes the train model
 * data from the parent KlgGuideMapFragment. initView then shows that data's spell train data in a
 * horizontal list through FillSpellCharacterAdapter, flagged as train model and alert. It also
 * offsets the content block by a fixed amount plus the status bar height. The "i know" view is
 * debounced and closes the guide map so training continues. The trainModelData field links the two
 * lifecycle calls: onCreate writes it and initView reads it.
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
import com.zenreren.klgcourseware.ui.adapter.FillSpellCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgGuideMapSpellFillFragment extends BaseKlgFragment {
    /**
     * Null unless the parent fragment is a KlgGuideMapFragment at onCreate time.
     */
    private KlgTrainModelData trainModelData;

    /**
     * Keeping position in the arguments lets it survive fragment recreation, where a constructor
     * argument would not.
     */
    public static Fragment getInstance(int position) {
        KlgGuideMapSpellFillFragment fragment = new KlgGuideMapSpellFillFragment();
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
        return R.layout.klg_fragment_alert_spell_fill_train;
    }

    @Override
    protected void initView(View view) {
        // Returns before any view is touched, so with no data or no arguments the overlay stays
        // unpopulated and its button does nothing.
        if (trainModelData==null||getArguments()==null) {
            return;
        }
        int position = getArguments().getInt("position");
        RecyclerView recyclerViewAlert = view.findViewById(R.id.alert_recycler_view);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAlert.setLayoutManager(gridLayoutManager);

        // Unlike the other spell adapters here, this one also takes a Context along with the spell
        // train data list.
        FillSpellCharacterAdapter adapter = new FillSpellCharacterAdapter(getContext(), trainModelData.getSpellReadInfo().getSpellTrainData());
        adapter.setTrainModel(true, false);
        adapter.setAlert(true);
        recyclerViewAlert.setAdapter(adapter);

        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
        RelativeLayout rlContent = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // Adds 210 on a pad or 202 on other devices, both passed through dip2px, to the status bar
        // height; e.g. a 202 that dip2px turns into 404 px plus a 48 px status bar gives 452 px.
        layoutParams.topMargin = KlgToolUtils.dip2px(view.getContext(),KlgToolUtils.isPad(view.getContext())?210:202)+KlgToolUtils.getStatusHeight(getContext());
        rlContent.setLayoutParams(layoutParams);
        // The first page shows neither circle view; both are made INVISIBLE, not GONE, so layout
        // positions stay fixed.
        if (position == 0) {
            view.findViewById(R.id.view_circle).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view_circle1).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks closer than 500 ms to the previous accepted click are ignored, which stops a
        // double tap from closing the guide twice.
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
