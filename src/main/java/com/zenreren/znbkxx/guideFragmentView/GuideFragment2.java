/*
 * Second guide page. It uses the same layout as GuideFragment1 and differs only in the background
 * image it sets.
 */
package com.zenreren.znbkxx.guideFragmentView;

import android.view.View;
import android.widget.ImageView;

import com.zenreren.znbkk.base.base.BaseFragment;
import com.zenreren.znbkxx.R;

public class GuideFragment2 extends BaseFragment {

    private ImageView guide;
    private boolean isFirstIn2 = true;

    @Override
    public void initView(View view) {
        guide = view.findViewById(R.id.iv_guide);
        guide.setBackground(view.getResources().getDrawable(R.mipmap.bg_guide2));
    }

    @Override
    public int createLayout() {
        return R.layout.guid_view1;
    }

    /**
     * Empty override: visibility changes are ignored and the superclass version is not called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }
}
