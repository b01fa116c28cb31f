// Stand-in for MPAndroidChart's charts.Chart: a View that keeps data, components, marker and listener, and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected boolean mHighlightPerTapEnabled = true;
    /** Extra offsets in dp. */
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected Paint mInfoPaint;
    private float mDownX, mLastX;
    private boolean mDragging;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        Utils.init(getContext());
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the ranges after the data changed; call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.calcMinMax();
        calcMinMax();
        invalidate();
    }

    protected abstract void calcMinMax();

    /** Sets the content area and the value-to-pixel mapping for the current size and data. */
    protected abstract void calculateOffsets();

    protected abstract void drawChart(Canvas c);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker points for a highlight, in pixels. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** A drag by dx now at x, y; true when it moved the visible window. */
    protected boolean dragBy(float dx, float x, float y) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calculateOffsets();
        drawChart(canvas);
        if (mMarker == null || mHighlight == null) return;
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (e == null) return;
        float[] pos = getMarkerPosition(mHighlight);
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, pos[0], pos[1]);
    }

    /** A tap selects the value under it (or clears the selection); a drag scrolls or selects (see dragBy). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return true;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calculateOffsets();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    if (getParent() != null && dragBy(0f, event.getX(), event.getY())) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) dragBy(event.getX() - mLastX, event.getX(), event.getY());
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                    if (mHighlightPerTapEnabled) selectValue(getHighlightByTouchPoint(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    private void selectValue(Highlight h) {
        Entry e = h == null ? null : mData.getEntryForHighlight(h);
        if (e == null || h.equalTo(mHighlight)) {
            mHighlight = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            mHighlight = h;
            if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** Selects the value under a drag (no clearing, no repeat for the same value). */
    protected void dragHighlight(Highlight h) {
        Entry e = h == null ? null : mData.getEntryForHighlight(h);
        if (e == null || h.equalTo(mHighlight)) return;
        mHighlight = h;
        if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        invalidate();
    }

    /** Animations end at once: the chart is drawn complete. */
    public void animateX(int durationMillisX) {
        // Only asks for a redraw. MPAndroidChart instead runs the animator's phase from 0 to 1
        // over the given milliseconds, so the chart builds up gradually.
        invalidate();
    }

    /**
     * Redraws at once. MPAndroidChart would animate the y phase over the given duration.
     */
    public void animateY(int durationMillisY) {
        invalidate();
    }

    /**
     * Redraws at once. MPAndroidChart would animate both phases over their durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }
}
