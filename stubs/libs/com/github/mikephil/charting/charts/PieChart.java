// Stand-in for MPAndroidChart's charts.PieChart: slices from the top clockwise, optional hole, values and labels inside or on lines outside.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    /**
     * A fixed start angle. MPAndroidChart also starts at 270 degrees, but setRotationAngle and
     * drag rotation can change it there.
     */
    private static final float ROTATION = 270f;

    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize;
    private boolean mRotationEnabled = true;
    private final RectF mCircleBox = new RectF();
    private Paint mPaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    }

    /**
     * Empty here, because this stub works out slice angles on every draw and touch.
     * MPAndroidChart's PieChart computes the slice angles at this point.
     */
    @Override
    protected void calcMinMax() {
    }

    private boolean isOutside(PieDataSet set) {
        return set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    }

    /** The pie's circle in the content area, smaller when values are drawn outside. */
    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset));
        PieDataSet set = mData.getDataSet();
        float cx = mViewPortHandler.getContentRect().centerX(), cy = mViewPortHandler.getContentRect().centerY();
        float r = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f * (set != null && isOutside(set) ? 0.6f : 0.95f);
        mCircleBox.set(cx - r, cy - r, cx + r, cy + r);
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0f) return;
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY(), r = mCircleBox.width() / 2f;

        float angle = ROTATION;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f * mAnimator.getPhaseY();
            mPaint.setColor(set.getColor(i));
            c.drawArc(mCircleBox, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(set.getSliceSpace());
            angle = ROTATION;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double a = Math.toRadians(angle);
                c.drawLine(cx, cy, cx + r * (float) Math.cos(a), cy + r * (float) Math.sin(a), mPaint);
                angle += set.getEntryForIndex(i).getY() / sum * 360f * mAnimator.getPhaseY();
            }
        }
        float hole = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            c.drawCircle(cx, cy, hole, mPaint);
        }
        drawValues(c, set, sum, cx, cy, r, hole, isOutside(set));
    }

    /** Label above value; outside slices they sit at the end of a two-part line (lengths in fifths of the radius). */
    private void drawValues(Canvas c, PieDataSet set, float sum, float cx, float cy, float r, float hole, boolean outside) {
        float angle = ROTATION;
        float unit = r * 0.2f, gap = Utils.convertDpToPixel(2f);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f * mAnimator.getPhaseY();
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            String value = set.isDrawValuesEnabled() ? Utils.formatValue(set.getValueFormatter(), e, 0, mViewPortHandler) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            float x, y;
            if (outside) {
                float r1 = r * set.getValueLinePart1OffsetPercentage() / 100f, r2 = r1 + set.getValueLinePart1Length() * unit;
                x = cx + r2 * cos + (cos >= 0 ? 1 : -1) * set.getValueLinePart2Length() * unit;
                y = cy + r2 * sin;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mPaint.setColor(set.isUseValueColorForLineEnabled() ? set.getColor(i) : Color.BLACK);
                c.drawLine(cx + r1 * cos, cy + r1 * sin, cx + r2 * cos, y, mPaint);
                c.drawLine(cx + r2 * cos, y, x, y, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x += (cos >= 0 ? 1 : -1) * gap;
            } else {
                float rr = (r + hole) / 2f;
                x = cx + rr * cos;
                y = cy + rr * sin;
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
            if (label != null && !label.isEmpty()) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(mEntryLabelTextSize);
                c.drawText(label, x, y - gap, mPaint);
            }
            if (value != null) {
                mPaint.setColor(set.getValueTextColor(i));
                mPaint.setTextSize(set.getValueTextSize());
                c.drawText(value, x, y + Utils.getLineHeight(mPaint), mPaint);
            }
        }
    }

    /** The slice under the tap; its highlight x is the slice index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float dx = x - mCircleBox.centerX(), dy = y - mCircleBox.centerY();
        if (set == null || sum <= 0f || Math.hypot(dx, dy) > mCircleBox.width() / 2f) return null;
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - ROTATION + 720f) % 360f);
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += set.getEntryForIndex(i).getY() / sum * 360f;
            if (angle < start) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // Always the pie's centre. MPAndroidChart places the marker on the middle of the
        // highlighted slice.
        return new float[]{mCircleBox.centerX(), mCircleBox.centerY()};
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = Utils.convertDpToPixel(size);
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    /**
     * The flag is only stored; dragging never turns the pie here. In MPAndroidChart, when it is
     * enabled, a drag rotates the chart.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }
}
