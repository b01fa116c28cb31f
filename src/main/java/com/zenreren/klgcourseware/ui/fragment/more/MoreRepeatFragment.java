/*
 * Layout-only fragment: it supplies the repeat layout and binds no views, so everything it shows
 * comes from that layout.
 */
package com.zenreren.klgcourseware.ui.fragment.more;

import android.view.View;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;

public class MoreRepeatFragment extends BaseKlgFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_more_repeat;
    }

    @Override
    protected void initView(View view) {

    }
    public static MoreRepeatFragment newInstance() {
        return new MoreRepeatFragment();
    }
}
