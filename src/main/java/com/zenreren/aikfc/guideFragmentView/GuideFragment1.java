/*
 * A guide page that inflates the guid_view1 layout and shows the first guide image as the
 * background of its ImageView. setUserVisibleHint is overridden with an empty body, so the
 * platform's version is not run.
 */
package com.zenreren.aikfc.guideFragmentView;

import android.view.View;
import android.widget.ImageView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.base.BaseFragment;

public class GuideFragment1 extends BaseFragment {
    private ImageView guide;

    private boolean isFirstIn1 = true;


    @Override
    public void initView(View view) {
        guide = view.findViewById(R.id.iv_guide);
        guide.setBackground(view.getResources().getDrawable(R.mipmap.bg_guide1));
    }

    @Override
    public int createLayout() {
        return R.layout.guid_view1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

}
