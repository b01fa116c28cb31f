// Stand-in for MPAndroidChart's interfaces.datasets.IBarDataSet: what bar renderers read from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

public interface IBarDataSet {

    YAxis.AxisDependency getAxisDependency();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);

    float getBarBorderWidth();

    int getBarBorderColor();

    int getBarShadowColor();

    /** Start and end colour, or null for plain colours. */
    int[] getGradientColors();

    boolean isGradientVertical();

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    IValueFormatter getValueFormatter();

    int getValueTextColor(int index);

    float getValueTextSize();

    MPPointF getIconsOffset();
}
