// Stand-in for MPAndroidChart's data.BarData: the bar data sets, bar width (in x units) and bar grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /**
     * Places the i-th bar of every set side by side from fromX on: each group is
     * groupSpace + sets × (barWidth + barSpace) wide, with the spaces split around the group and each bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        int max = 0;
        for (IBarDataSet set : mDataSets) max = Math.max(max, set.getEntryCount());
        float groupWidth = sets * (mBarWidth + barSpace) + groupSpace;
        for (int i = 0; i < max; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < sets; s++) {
                IBarDataSet set = mDataSets.get(s);
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(start + s * (mBarWidth + barSpace) + barSpace / 2f + mBarWidth / 2f);
            }
        }
        calcMinMax();
    }
}
