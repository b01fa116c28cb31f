// Stand-in for MPAndroidChart's renderer.AxisRenderer: works out an axis's label values and holds its paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /**
     * Label values between min and max: about labelCount steps, the step rounded to 1, 2, 5 or 10 times a power
     * of ten and at least the granularity when that is on.
     */
    public void computeAxis(float min, float max) {
        double range = Math.abs(max - min);
        if (mAxis.getLabelCount() == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double interval = range / mAxis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        // The step rises to 1, 2, 5 or 10 times a power of ten, where the library rounds it to one
        // significant digit: a raw step of 3 stays 3 there but becomes 5 here.
        interval = (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
        if (mAxis.isGranularityEnabled()) interval = Math.max(interval, mAxis.getGranularity());
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = Math.max(0, (int) Math.round((last - first) / interval) + 1);
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        mAxis.mCenteredEntries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * interval;
            mAxis.mEntries[i] = (float) (v == 0.0 ? 0.0 : v);
            mAxis.mCenteredEntries[i] = (float) (v + interval / 2);
        }
    }

    protected void applyGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mAxis.getGridDashPathEffect());
    }

    protected void applyAxisLinePaint() {
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    /**
     * Empty, where the library's is abstract; XAxisRenderer keeps this, so x axis limit lines are
     * never drawn.
     */
    public void renderLimitLines(Canvas c) {
    }
}
