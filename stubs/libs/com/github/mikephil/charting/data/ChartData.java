// Stand-in for MPAndroidChart's data.ChartData: the data sets of a chart, their ranges and shared settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {

    protected List<T> mDataSets;
    protected float mYMax, mYMin, mXMax, mXMin;

    public ChartData() {
        this(new ArrayList<T>());
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        calcMinMax();
    }

    /** Every data set here is a DataSet (IBarDataSet is only implemented by BarDataSet). */
    protected static DataSet<?> ds(Object set) {
        return (DataSet<?>) set;
    }

    public void calcMinMax() {
        mYMax = mXMax = -Float.MAX_VALUE;
        mYMin = mXMin = Float.MAX_VALUE;
        for (T t : mDataSets) {
            DataSet<?> set = ds(t);
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
        }
        // When no set has entries, all four limits become 0 in this stub, unlike the library,
        // which leaves them at the ±Float.MAX_VALUE starting values.
        if (mYMin > mYMax) mYMax = mYMin = mXMax = mXMin = 0f;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T d) {
        if (d == null) return;
        mDataSets.add(d);
        calcMinMax();
    }

    public boolean removeDataSet(T d) {
        boolean removed = mDataSets.remove(d);
        if (removed) calcMinMax();
        return removed;
    }

    /** The entry of the highlighted set whose x is the highlight's x. */
    public Entry getEntryForHighlight(Highlight h) {
        T set = getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        // Only the first entry whose x equals the highlight's x exactly is found, and y plays no
        // part, unlike the library, which looks up the entry closest to the highlight's x and y.
        for (int i = 0; i < ds(set).getEntryCount(); i++) {
            Entry e = ds(set).getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) ds(set).setDrawValues(enabled);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) ds(set).setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) ds(set).setValueTextSize(size);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) ds(set).setHighlightEnabled(enabled);
    }

    public boolean isHighlightEnabled() {
        for (T set : mDataSets) if (!ds(set).isHighlightEnabled()) return false;
        return true;
    }
}
