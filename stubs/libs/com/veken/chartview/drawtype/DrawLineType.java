// Stand-in for Veken ChartView's DrawLineType (com.veken.chartview): how the points are joined.
package com.veken.chartview.drawtype;

public enum DrawLineType {
    Draw_Curve
}
