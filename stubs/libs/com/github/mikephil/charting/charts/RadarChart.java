// Stand-in for MPAndroidChart's charts.RadarChart: a web of spokes and rings with each data set as a filled shape.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends Chart<RadarData> {

    /**
     * A fixed start angle, like MPAndroidChart's default of 270 degrees, which setRotationAngle
     * can change there.
     */
    private static final float ROTATION = 270f;

    private YAxis mYAxis;
    private YAxisRenderer mYAxisRenderer;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private boolean mRotationEnabled = true;
    private Paint mPaint;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mYAxisRenderer = new YAxisRenderer(mViewPortHandler, mYAxis, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void calcMinMax() {
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    private int spokes() {
        int n = 0;
        for (RadarDataSet set : mData.getDataSets()) n = Math.max(n, set.getEntryCount());
        return n;
    }

    private float[] point(float cx, float cy, float radius, int index, int count) {
        double a = Math.toRadians(ROTATION + 360f / count * index);
        return new float[]{cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a)};
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset));
    }

    @Override
    protected void drawChart(Canvas c) {
        int n = spokes();
        if (n == 0) return;
        float cx = mViewPortHandler.getContentRect().centerX(), cy = mViewPortHandler.getContentRect().centerY();
        float r = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f * 0.75f;
        float factor = r / mYAxis.getAxisRange();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mPaint.setColor(mWebColor);
        for (int i = 0; i < n; i++) {
            float[] p = point(cx, cy, r, i, n);
            c.drawLine(cx, cy, p[0], p[1], mPaint);
        }
        mYAxisRenderer.computeAxis(mYAxis.mAxisMinimum, mYAxis.mAxisMaximum);
        mPaint.setColor(mWebColorInner);
        for (int k = 0; k < mYAxis.mEntryCount; k++) {
            float rr = (mYAxis.mEntries[k] - mYAxis.mAxisMinimum) * factor;
            if (rr <= 0f) continue;
            for (int i = 0; i < n; i++) {
                float[] a = point(cx, cy, rr, i, n), b = point(cx, cy, rr, (i + 1) % n, n);
                c.drawLine(a[0], a[1], b[0], b[1], mPaint);
            }
        }

        for (int s = 0; s < mData.getDataSetCount(); s++) {
            RadarDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            float[][] pts = new float[set.getEntryCount()][];
            for (int i = 0; i < pts.length; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i] = point(cx, cy, (e.getY() - mYAxis.mAxisMinimum) * factor * mAnimator.getPhaseY(), i, n);
                if (i == 0) path.moveTo(pts[i][0], pts[i][1]);
                else path.lineTo(pts[i][0], pts[i][1]);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
                c.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            c.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(set.getValueTextSize());
            for (int i = 0; i < pts.length; i++) {
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawIconsEnabled() && e.getIcon() != null) Utils.drawImage(c, e.getIcon(), (int) pts[i][0], (int) pts[i][1]);
                if (!set.isDrawValuesEnabled()) continue;
                mPaint.setColor(set.getValueTextColor(i));
                c.drawText(Utils.formatValue(set.getValueFormatter(), e, s, mViewPortHandler), pts[i][0], pts[i][1] - Utils.convertDpToPixel(5f), mPaint);
            }
        }

        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabels()) return;
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setColor(mXAxis.getTextColor());
        MPPointF anchor = new MPPointF(0.5f, 0.5f);
        for (int i = 0; i < n; i++) {
            float[] p = point(cx, cy, r + mPaint.getTextSize(), i, n);
            Utils.drawXAxisValue(c, mXAxis.getValueFormatter().getFormattedValue(i, mXAxis), p[0], p[1], mPaint, anchor, 0f);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Always null, so taps never select a value here. MPAndroidChart picks the entry whose
        // spoke is nearest the touch angle.
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // Always the web's centre. MPAndroidChart puts the marker at the highlighted entry's
        // point.
        return new float[]{mViewPortHandler.getContentRect().centerX(), mViewPortHandler.getContentRect().centerY()};
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // Only stored; dragging never rotates the web here, unlike MPAndroidChart, where an
        // enabled chart turns with a drag.
        mRotationEnabled = enabled;
    }
}
