/*
 * First guide page: inflates the shared guide layout and sets the first guide image as the
 * background of its image view.
 */
package com.zenreren.znbkxx.guideFragmentView;

import android.view.View;
import android.widget.ImageView;

import com.zenreren.znbkk.base.base.BaseFragment;
import com.zenreren.znbkxx.R;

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

	/**
	 * The empty body means visibility changes do nothing here, and the superclass version is not
	 * run.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

	}
}
