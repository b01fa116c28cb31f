/*
 * Shows the extended study entries for one training item as a vertical list. onCreate reads the
 * item index from the arguments, asks the hosting KlgMoreTrainActivity for that item's model data
 * and keeps its ExpendStudyBean list. initView then binds that list to a RecyclerView through
 * ExpandStudyAdapter, so it depends on the field set in onCreate and leaves the list empty while
 * the field is null.
 */
package com.zenreren.klgcourseware.ui.newKlg.more.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.adapter.ExpandStudyAdapter;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;

import java.util.List;

public class KlgAlertExpendStudyFragment extends BaseKlgFragment {

    // 本节课所有拓展学习数据
    private List<ExpendStudyBean> expendStudyBeanList;

    /**
     * Only the index is stored in the Bundle; the list itself is fetched again from the host
     * activity each time the fragment is created.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertExpendStudyFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays null and initView shows nothing.
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        // Under any other host activity, or when no model data exists at that index, the field
        // stays null.
        if (getActivity() instanceof KlgMoreTrainActivity) {
            KlgTrainModelData klgTrainModelData = ((KlgMoreTrainActivity) getActivity()).getKlgTrainModelData(position);
            if (klgTrainModelData != null) {
                expendStudyBeanList = klgTrainModelData.getExpendStudyBeanList();
            }
        }

    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_more_expand_study;
    }

    @Override
    protected void initView(View view) {
        // Null means no data was found, so the RecyclerView is left without an adapter.
        if (expendStudyBeanList == null) {
            return;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_expand);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ExpandStudyAdapter expandStudyAdapter = new ExpandStudyAdapter(expendStudyBeanList);
        recyclerView.setAdapter(expandStudyAdapter);
    }
}
