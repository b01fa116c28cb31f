/*
 * Alert screen that supplies its layout and moves the pause icon down by a device-dependent margin
 * plus the status bar height.
 */
package com.zenreren.klgcourseware.ui.fragment.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

/**
 * 字词课件演示
 */
public class AlertSlideOperateFragment extends AlertBaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_slide;
    }

    @Override
    protected void initView(View view) {
        ImageView imgPause = (ImageView) view.findViewById(R.id.img_pause);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPause.getLayoutParams();
        // Phones use 9 dp and tablets 13 dp; after conversion to pixels, the status bar height is
        // added.
        layoutParams.topMargin = KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 13: 9) + KlgToolUtils.getStatusHeight(getContext());
        imgPause.setLayoutParams(layoutParams);
    }
}
