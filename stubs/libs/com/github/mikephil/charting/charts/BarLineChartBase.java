// Stand-in for MPAndroidChart's charts.BarLineChartBase: x/y axes, transformers, axis renderers, visible x range and line drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleEnabled = true;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Left edge of the visible x window, moved by dragging. */
    protected float mViewLeft = -Float.MAX_VALUE;
    protected Paint mLinePaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void calcMinMax() {
        calcAxes(mData.getXMin(), mData.getXMax(), mData.getYMin(), mData.getYMax());
    }

    protected void calcAxes(float xMin, float xMax, float yMin, float yMax) {
        mXAxis.calculate(xMin, xMax);
        // Both y axes take the min and max of all sets here, while MPAndroidChart gives each axis
        // the range of only the sets that depend on it.
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    protected abstract void drawData(Canvas c);

    protected abstract void drawValues(Canvas c);

    @Override
    protected void drawChart(Canvas c) {
        mXAxisRenderer.renderGridLines(c);
        mAxisRendererLeft.renderGridLines(c);
        mAxisRendererRight.renderGridLines(c);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        drawData(c);
        c.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(c);
        mAxisRendererLeft.renderAxisLine(c);
        mAxisRendererRight.renderAxisLine(c);
        // Only y axis limit lines are drawn, and always over the data; MPAndroidChart also draws x
        // axis limit lines and can put limit lines behind the data.
        mAxisRendererLeft.renderLimitLines(c);
        mAxisRendererRight.renderLimitLines(c);
        drawValues(c);
        mXAxisRenderer.renderAxisLabels(c);
        mAxisRendererLeft.renderAxisLabels(c);
        mAxisRendererRight.renderAxisLabels(c);
    }

    /**
     * Room for the y labels beside and the x labels below/above the content, plus the extra offsets; then the
     * visible x window (at most the visible range, moved by dragging) and the axis label values.
     */
    @Override
    protected void calculateOffsets() {
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        float left = Utils.convertDpToPixel(mExtraLeftOffset), top = Utils.convertDpToPixel(mExtraTopOffset);
        float right = Utils.convertDpToPixel(mExtraRightOffset), bottom = Utils.convertDpToPixel(mExtraBottomOffset);
        if (mAxisLeft.needsOffset()) left += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        if (mAxisRight.needsOffset()) right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        if (mXAxis.isEnabled() && mXAxis.isDrawLabels()) {
            Paint p = mXAxisRenderer.getPaintAxisLabels();
            p.setTextSize(mXAxis.getTextSize());
            float height = Utils.getLineHeight(p) + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += height;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        float min = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
        float visible = Math.min(mXAxis.getAxisRange(), mVisibleXRangeMaximum);
        mViewLeft = Math.max(mXAxis.mAxisMinimum, Math.min(mViewLeft, mXAxis.mAxisMaximum - visible));
        mLeftAxisTransformer.prepareMatrixValuePx(mViewLeft, visible, mAxisLeft.getAxisRange(), mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mViewLeft, visible, mAxisRight.getAxisRange(), mAxisRight.mAxisMinimum);
        mXAxisRenderer.computeAxis(mViewLeft, mViewLeft + visible);
    }

    /** Scrolls when only part of the x range is visible; otherwise the drag selects the value under it. */
    @Override
    protected boolean dragBy(float dx, float x, float y) {
        if (mVisibleXRangeMaximum >= mXAxis.getAxisRange()) {
            dragHighlight(getHighlightByTouchPoint(x, y));
            return false;
        }
        mViewLeft -= dx / mLeftAxisTransformer.getScaleX();
        invalidate();
        return true;
    }

    /** The entry nearest the tap along x, among the sets that allow highlighting. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = (DataSet<?>) mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                // The x gap outweighs the y gap a thousandfold and no distance limit applies,
                // unlike MPAndroidChart, whose highlighter ignores taps farther than its maximum
                // highlight distance.
                float d = Math.abs(trans.pixelX(e.getX()) - x) * 1000f + Math.abs(trans.pixelY(e.getY()) - y);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        DataSet<?> set = (DataSet<?>) mData.getDataSetByIndex(h.getDataSetIndex());
        Transformer trans = getTransformer(set.getAxisDependency());
        return new float[]{trans.pixelX(h.getX()), trans.pixelY(h.getY() * mAnimator.getPhaseY())};
    }

    /** Lines (straight, stepped or smooth), their fill and circles. */
    protected void drawLineData(Canvas c, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] pts = new float[n * 2];
            for (int j = 0; j < n; j++) {
                pts[j * 2] = set.getEntryForIndex(j).getX();
                pts[j * 2 + 1] = set.getEntryForIndex(j).getY() * mAnimator.getPhaseY();
            }
            trans.pointValuesToPixel(pts);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int j = 2; j < pts.length; j += 2) {
                float px = pts[j - 2], py = pts[j - 1], x = pts[j], y = pts[j + 1];
                if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                } else {
                    // Both bezier modes take control points at the x midpoint here, like
                    // MPAndroidChart's horizontal bezier; its cubic bezier mode shapes the curve
                    // by the set's cubic intensity instead.
                    path.cubicTo((px + x) / 2f, py, (px + x) / 2f, y, x, y);
                }
            }
            if (set.isDrawFilledEnabled() && n > 1) {
                Path fill = new Path(path);
                // The fill always reaches the content bottom here; MPAndroidChart fills down to
                // the line its fill formatter gives, by default zero or an axis limit.
                fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
                fill.lineTo(pts[0], mViewPortHandler.contentBottom());
                fill.close();
                drawFill(c, fill, set.getFillDrawable(), set.getFillColor(), set.getFillAlpha(), pts[0], pts[pts.length - 2]);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            if (n > 1) c.drawPath(path, mLinePaint);
            if (!set.isDrawCirclesEnabled()) continue;
            mLinePaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < pts.length; j += 2) {
                // One circle colour serves every point here, while MPAndroidChart can give each
                // entry its own circle colour.
                mLinePaint.setColor(set.getCircleColor());
                c.drawCircle(pts[j], pts[j + 1], set.getCircleRadius(), mLinePaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    // The hole is always white here, unlike MPAndroidChart, which paints it in the
                    // set's circle hole colour.
                    mLinePaint.setColor(Color.WHITE);
                    c.drawCircle(pts[j], pts[j + 1], set.getCircleHoleRadius(), mLinePaint);
                }
            }
        }
    }

    /** A fill path painted with the drawable (clipped to the path) or the colour at the alpha. */
    protected void drawFill(Canvas c, Path fill, Drawable drawable, int color, int alpha, float left, float right) {
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) left, (int) mViewPortHandler.contentTop(), (int) right, (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(save);
            return;
        }
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor((alpha << 24) | (color & 0xffffff));
        c.drawPath(fill, mLinePaint);
    }

    protected void drawLineValues(Canvas c, LineData data) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            p.setTextSize(set.getValueTextSize());
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                float x = trans.pixelX(e.getX()), y = trans.pixelY(e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBoundsX(x)) continue;
                p.setColor(set.getValueTextColor(k));
                c.drawText(Utils.formatValue(set.getValueFormatter(), e, i, mViewPortHandler), x, y - set.getCircleRadius() - Utils.convertDpToPixel(4f), p);
                if (set.isDrawIconsEnabled() && e.getIcon() != null) Utils.drawImage(c, e.getIcon(), (int) x, (int) y);
            }
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** The axes here are never inverted. */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public XAxisRenderer getXAxisRenderer() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    /** At most this many x units are shown; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public boolean isPinchZoom() {
        return mPinchZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }
}
