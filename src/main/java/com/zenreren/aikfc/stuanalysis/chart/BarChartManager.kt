/*
 * Styles an MPAndroidChart BarChart as soon as it is constructed. The left axis keeps its axis
 * line and zero line in a light color with no grid. The right axis, legend and description are
 * hidden, and scaling is turned off. The X axis sits at the bottom with whole-number steps.
 * Settings a caller applies afterwards override these defaults.
 */
package com.zenreren.aikfc.stuanalysis.chart

import android.graphics.Color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis

class BarChartManager constructor(val barChart: BarChart) {

    init {
        initBarChart()
    }

    private fun initBarChart() {
        barChart.run {
            // 左侧Y轴坐标线
            val leftAxis = axisLeft
            leftAxis.run {
                setDrawGridLines(false)
                setDrawZeroLine(true)
                zeroLineWidth = 1f
                zeroLineColor = Color.parseColor("#e0e7ff")
                axisLineWidth = 1f
                axisLineColor = Color.parseColor("#e0e7ff")
                // No extra space below the lowest value, so bars rise straight from the axis
                // minimum.
                spaceBottom = 0f
                textColor = Color.parseColor("#999999")
            }

            //右侧Y轴坐标线
            axisRight.isEnabled = false

            // 图例不显示
            legend.isEnabled = false
            // 图表描述信息
            description.isEnabled = false

            // 不可缩放
            setScaleEnabled(false)

            // 底部X轴坐标线
            val xAxis = xAxis
            xAxis.run {
                axisLineWidth = 1f
                axisLineColor =Color.parseColor("#e0e7ff")
                position = XAxis.XAxisPosition.BOTTOM
                // A granularity of 1 keeps labels on whole x steps, so index-based x values don't
                // get repeated labels when zoomed.
                granularity = 1f
                setDrawGridLines(false)
                textSize = 10f
                textColor = Color.parseColor("#333333")
            }
        }
    }

}
