/*
 * Hosts the English knowledge card screen. getInstance packs the code and flags into arguments and
 * onCreate reads them back. initView then builds a KlgMainEnglishPresenter, with this fragment as
 * both lifecycle owner and view, and starts loading. Loading and failure states are shown through
 * the base class's progress and failure views.
 */
package com.zenreren.klgcourseware.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;

/**
 * 英语知识卡片列表
 */

public class KnowledgeEnglishNewFragment extends BaseKlgFragment implements IKlgMainEnglishView {

    private String klgCode;

    private boolean isExpandTrain;

    private KlgMainEnglishPresenter mPresenter;
    private boolean isSearchByContent;

    /**
     * Create instances through this factory, so that onCreate finds the argument keys it reads.
     */
    public static Fragment getInstance(String klgCode, boolean isExpandTrain, boolean isSearchByContent) {
        Fragment knowledgeEnglishNewFragment = new KnowledgeEnglishNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("klgCode", klgCode);
        bundle.putBoolean("isExpandTrain", isExpandTrain);
        bundle.putBoolean("isSearchByContent", isSearchByContent);
        knowledgeEnglishNewFragment.setArguments(bundle);
        return knowledgeEnglishNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: a null code and both flags false.
        if (getArguments() == null)
            return;
        klgCode = getArguments().getString("klgCode");
        isExpandTrain = getArguments().getBoolean("isExpandTrain");
        isSearchByContent = getArguments().getBoolean("isSearchByContent");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_english_main;
    }

    @Override
    protected void initView(View contentView) {
        // initView must run before reloadData, because reloadData uses mPresenter.
        mPresenter = new KlgMainEnglishPresenter(getContext(), this, this, klgCode, isSearchByContent);
        mPresenter.requestInfo();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Re-runs the full request chain after the base reload handling.
        mPresenter.requestInfo();
    }

    @Override
    public void showLoadingPg() {
        showLoadingProgress();
    }

    @Override
    public void loadingFailure(ErrorStates states) {
        // Receives either the DATAERROR or the NETERROR state from the presenter.
        showFailureLoad(states);
    }

    @Override
    public void loadingSuccess(KlgCommonBean responce, BaseKlgPresenter.LoadStatus loadStatus) {

    }
}
