/*
 * Pager title that blends its text colour between normal and selected as the page scrolls, and
 * switches text size at once on selection, larger when KlgToolUtils.isPad reports a tablet.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;

import com.zenreren.klgcourseware.utils.KlgToolUtils;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CustomColorTransitionPagerTitleView extends SimplePagerTitleView {
    private Context context;

    public CustomColorTransitionPagerTitleView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 keeps the selected colour and 1 reaches the normal colour; 0.5 gives the
        // midpoint.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setTextSize with one argument is in sp.
        setTextSize(KlgToolUtils.isPad(context) ? 20 : 18);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(KlgToolUtils.isPad(context) ? 15 : 12);
    }
}
