/*
 * Styles an MPAndroidChart LineChart when constructed, with the same axis look as BarChartManager.
 * The left axis shows a light zero line and axis line without a grid, and no extra space below the
 * minimum. The right axis, legend and description are hidden, and scaling is turned off. The X
 * axis sits at the bottom with whole-number steps and small dark labels.
 */
package com.zenreren.aikfc.stuanalysis.chart

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis

/**
 *描述：折线图基础配置工具类
 */
class LineChartManager(lineChart: LineChart) {

    /**
     * Exposed so callers can set data and further options on the styled chart.
     */
    val lineChart: LineChart = lineChart

    init {
        // Styling runs once here, so changes a caller makes afterwards take precedence.
        initLineChart()
    }

    private fun initLineChart() {
        lineChart.run {
            // 左侧Y轴坐标线
            axisLeft.run {
                setDrawGridLines(false)
                setDrawZeroLine(true)
                zeroLineWidth = 1f
                zeroLineColor = Color.parseColor("#e0e7ff")
                axisLineWidth = 1f
                axisLineColor = Color.parseColor("#e0e7ff")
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
            xAxis.run {
                axisLineWidth = 1f
                axisLineColor = Color.parseColor("#e0e7ff")
                position = XAxis.XAxisPosition.BOTTOM
                // Whole-number granularity keeps labels on integer x positions, matching
                // index-based x values.
                granularity = 1f
                setDrawGridLines(false)
                textSize = 10f
                textColor = Color.parseColor("#333333")
            }
        }
    }

}
