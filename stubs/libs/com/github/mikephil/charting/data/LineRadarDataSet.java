// Stand-in for MPAndroidChart's data.LineRadarDataSet: line width and the fill under a line or inside a radar shape.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    private int mFillColor = Color.rgb(140, 234, 255);
    private Drawable mFillDrawable;
    private int mFillAlpha = 85;
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawFilled;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        // Unlike the library, which clamps the width to 0 to 10 dp before converting, any width is
        // converted as given.
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }
}
