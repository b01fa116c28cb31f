// Stand-in for MPAndroidChart's renderer.YAxisRenderer: draws a y axis's labels (through drawYLabels), grid, zero line, line and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    /** (x, y) pixel pairs of the label values; only the y values matter. */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) positions[i * 2 + 1] = mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    /** Labels sit outside the content: right-aligned left of it for the left axis, left-aligned right of it otherwise. */
    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabels()) return;
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        // Unlike the library, the axis's label position is ignored, so labels set inside the chart
        // still draw outside the content.
        mAxisLabelPaint.setTextAlign(isLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float xPos = isLeft() ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
        drawYLabels(c, xPos, getTransformedPositions(), offset);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = from; i < to; i++) c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        if (mYAxis.isDrawGridLines()) {
            applyGridPaint();
            float[] positions = getTransformedPositions();
            for (int i = 1; i < positions.length; i += 2) c.drawLine(left, positions[i], right, positions[i], mGridPaint);
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(mYAxis.getZeroLineColor());
            mGridPaint.setStrokeWidth(mYAxis.getZeroLineWidth());
            float y = mTrans.pixelY(0f);
            c.drawLine(left, y, right, y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLine()) return;
        applyAxisLinePaint();
        float x = isLeft() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    /** Each limit line across the content, its label above the line at the right. */
    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = mTrans.pixelY(l.getLimit());
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLimitLinePaint);
            // The label always goes right and above the line, and the line has no dash effect,
            // where the library follows the limit line's label position (left or right, above or
            // below) and its dash path effect.
            if (l.getLabel().isEmpty()) continue;
            mLimitLinePaint.setStyle(Paint.Style.FILL);
            mLimitLinePaint.setColor(l.getTextColor());
            mLimitLinePaint.setTextSize(l.getTextSize());
            mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(l.getLabel(), mViewPortHandler.contentRight() - l.getXOffset(), y - l.getLineWidth() - l.getYOffset(), mLimitLinePaint);
        }
    }
}
