// Stand-in for MPAndroidChart's charts.CombinedChart: bars (through a BarChartRenderer) with lines drawn over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements BarDataProvider {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** With bars the y range takes in zero. */
    @Override
    protected void calcMinMax() {
        boolean bars = mData.getBarData() != null;
        calcAxes(mData.getXMin(), mData.getXMax(), bars ? Math.min(0f, mData.getYMin()) : mData.getYMin(), bars ? Math.max(0f, mData.getYMax()) : mData.getYMax());
    }

    @Override
    protected void drawData(Canvas c) {
        mRenderer.drawData(c);
        if (mData.getLineData() != null) drawLineData(c, mData.getLineData());
    }

    @Override
    protected void drawValues(Canvas c) {
        mRenderer.drawValues(c);
        if (mData.getLineData() != null) drawLineValues(c, mData.getLineData());
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        // Always false here. MPAndroidChart's CombinedChart returns what setDrawBarShadow set,
        // which is false by default.
        return false;
    }
}
