// Stand-in for MPAndroidChart's data.BarEntry: a bar, or a stack whose y is the sum of its values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y);
        setData(data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) for (float v : vals) sum += v;
        return sum;
    }

    /** The stacked values, or null for a single bar. */
    public float[] getYVals() {
        return mYVals;
    }
}
