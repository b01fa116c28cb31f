/*
 * Shows a fixed guide layout that has no arguments, data or click handling; getInstance only
 * creates a new fragment.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;

public class KlgGuideMapEmptyFragment extends BaseKlgFragment {
    public static Fragment getInstance() {

        return new KlgGuideMapEmptyFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_guide_map_empty;
    }

    @Override
    protected void initView(View view) {

    }


}
