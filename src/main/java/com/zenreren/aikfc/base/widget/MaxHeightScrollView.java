/*
 * A ScrollView whose height is capped at 100 dp. Before normal measuring, onMeasure replaces the
 * parent's height spec with an AT_MOST spec of that size, converted to pixels using the context
 * saved by each constructor.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zenreren.aikfc.base.utils.DensityUtils;

public class MaxHeightScrollView extends ScrollView {
    private Context mContext;

    public MaxHeightScrollView(Context context) {
        super(context);
        mContext = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet atributes) {
        super(context, atributes);
        mContext = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet atributes,
                               int defStyle) {
        super(context, atributes, defStyle);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // max度计算
        int maxHeight = 0;

        try {

            maxHeight = DensityUtils.dp2px(mContext, 100);
            // AT_MOST lets content shorter than the cap keep its own height, while taller content
            // is limited to the cap and scrolls; the incoming height spec is discarded.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the conversion throws, the original spec is passed through, so the view measures like
        // a plain ScrollView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
