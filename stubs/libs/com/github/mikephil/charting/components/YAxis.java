// Stand-in for MPAndroidChart's components.YAxis: side, top/bottom label flags, zero line and space below/above the data.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;
    private float mZeroLineWidth = Utils.convertDpToPixel(1f);
    private final float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Adds the space percentages to a range taken from the data. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        // The padding here comes from the raw data range, so flat data gets none (5 to 5 gives 4
        // to 6), unlike the library, which widens a flat range first and then pads it (5 to 5
        // gives 3.8 to 6.2).
        float range = Math.abs(dataMax - dataMin);
        super.calculate(dataMin - range / 100f * mSpacePercentBottom, dataMax + range / 100f * mSpacePercentTop);
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawBottomYLabelEntryEnabled() {
        // Always true in this stub, unlike the library, which keeps a flag for the bottom label.
        return true;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }

    public void setZeroLineWidth(float width) {
        mZeroLineWidth = Utils.convertDpToPixel(width);
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    /** Labels are drawn outside the content, so they take room beside it. */
    public boolean needsOffset() {
        return isEnabled() && isDrawLabels();
    }

    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        float longest = 0f;
        for (int i = 0; i < mEntries.length; i++) longest = Math.max(longest, p.measureText(getFormattedLabel(i)));
        return longest + getXOffset() * 2f;
    }
}
