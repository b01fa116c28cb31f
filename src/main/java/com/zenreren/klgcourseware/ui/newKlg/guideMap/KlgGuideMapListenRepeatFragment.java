/*
 * Shows the listen-and-repeat training guide. It takes the shared training item from its
 * KlgGuideMapFragment parent, binds the confirm button, and on a tap hands control to
 * KlgTrainHelper to close the guide and resume training.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;

public class KlgGuideMapListenRepeatFragment extends BaseKlgFragment {

    private KlgTrainModelData trainModelData;

    public static Fragment getInstance(int position, int childPosition) {

        Fragment fragment = new KlgGuideMapListenRepeatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("childPosition", childPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is taken only when the parent is a KlgGuideMapFragment; with any other parent
        // it stays null.
        if (getParentFragment() instanceof KlgGuideMapFragment) {
            KlgGuideMapFragment parentFragment = (KlgGuideMapFragment) getParentFragment();
            trainModelData = parentFragment.getTrainModelData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_repeat_train;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap are dropped before the base handler runs, so
        // a double tap cannot close the guide twice.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();

        super.onClick(v);
        if (R.id.tv_i_know == v.getId()) {
            // The cast assumes the host activity is an AppCompatActivity.
            KlgTrainHelper.closeTrainGideMapAndContinueTrain((AppCompatActivity) getActivity());
        }
    }
}
