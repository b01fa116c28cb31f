// Stand-in for MPAndroidChart's buffer.BarBuffer: four values (left, top, right, bottom) per bar or stack part.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public float[] buffer;
    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** The number of values fed. */
    public int size() {
        // Counts the values fed, whereas MPAndroidChart's size() gives the array length.
        return index;
    }

    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        int needed = 0;
        for (int i = 0; i < count; i++) {
            float[] vals = data.getEntryForIndex(i).getYVals();
            needed += 4 * (vals == null ? 1 : vals.length);
        }
        if (buffer.length < needed) buffer = new float[needed];
        index = 0;
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float[] vals = e.getYVals();
            if (vals == null) {
                addBar(e.getX() - half, e.getY(), e.getX() + half, 0f);
                continue;
            }
            // Every stack part is laid on the running sum here, negatives included, whereas
            // MPAndroidChart stacks the positive and the negative parts apart, each from zero.
            float base = 0f;
            for (float v : vals) {
                addBar(e.getX() - half, base + v, e.getX() + half, base);
                base += v;
            }
        }
    }

    private void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = (mInverted ? bottom : top) * phaseY;
        buffer[index++] = right;
        buffer[index++] = (mInverted ? top : bottom) * phaseY;
    }
}
