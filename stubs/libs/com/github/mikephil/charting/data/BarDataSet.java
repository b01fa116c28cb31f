// Stand-in for MPAndroidChart's data.BarDataSet (customised-fork form): border, shadow, highlight alpha, fills and a gradient.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    /**
     * These three are final in this stub, unlike the library's BarDataSet, which has setters for
     * border width, border colour and shadow colour.
     */
    private final float mBarBorderWidth = 0f;
    private final int mBarBorderColor = Color.BLACK;
    private final int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightAlpha = 120;
    private List<Fill> mFills = new ArrayList<>();
    private int[] mGradientColors;
    private boolean mGradientVertical;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public List<Fill> getFills() {
        return mFills;
    }

    public void setFills(List<Fill> fills) {
        mFills = fills;
    }

    /** Bars are drawn with a gradient from startColor to endColor: bottom to top when vertical, else left to right. */
    public void setGradientColor(int startColor, int endColor, boolean vertical) {
        mGradientColors = new int[]{startColor, endColor};
        mGradientVertical = vertical;
    }

    @Override
    public int[] getGradientColors() {
        return mGradientColors;
    }

    @Override
    public boolean isGradientVertical() {
        return mGradientVertical;
    }
}
