/*
 * Shows the expand-study entries in a vertical list. The fragment supplies its layout and binds
 * the translation text view. Once the view exists, it connects a RecyclerView to an
 * ExpandStudyAdapter built over the static list held by KlgCourseWareManager.
 */
package com.zenreren.klgcourseware.ui.fragment.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.ui.adapter.ExpandStudyAdapter;

import java.util.List;

public class MoreExpandStudyFragment extends BaseKlgFragment {
    private TextView mTvTranslation;


    public MoreExpandStudyFragment() {
    }

    public static MoreExpandStudyFragment newInstance() {
        return new MoreExpandStudyFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_more_expand_study;
    }

    @Override
    protected void initView(View view) {
        mTvTranslation = view.findViewById(R.id.tv_translation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView mRecyclerViewExpand = view.findViewById(R.id.recycler_view_expand);
        mRecyclerViewExpand.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is read from the static field when the view is created, so the adapter gets
        // whatever expendStudyBeanList holds at that moment. KlgCourseWareManager has to be filled
        // before this fragment's view is built.
        List<ExpendStudyBean> expendStudyBeans = KlgCourseWareManager.expendStudyBeanList;
        ExpandStudyAdapter adapter = new ExpandStudyAdapter(expendStudyBeans);
        mRecyclerViewExpand.setAdapter(adapter);
    }
}
