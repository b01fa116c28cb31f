// Stand-in for MPAndroidChart's utils.Fill: the element type of BarDataSet.fills (the callers only pass empty lists).
package com.github.mikephil.charting.utils;

public class Fill {
}
