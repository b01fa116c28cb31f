/*
 * Sets up an MPAndroidChart PieChart once, then fills it with either a solid pie or a ring from
 * entries and colors supplied by the caller. Both show methods build a PieDataSet labelled with
 * type, place value text and leader lines outside the slices, attach a value formatter, and then
 * assign the PieData to the chart. The ring formatter replaces each slice's number with a fixed
 * label that depends on type and on the entry's label. The solid formatter shows a percentage
 * instead: the stored percent for the not-yet-learned slice, and a share computed from the data
 * for every other slice. The same color list colors both the slices and their value text.
 */
package com.zenreren.aikfc.diagnosis

import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import java.math.BigDecimal

/**
 * type is both the dataset label and, for ring charts, the switch for the formatter. percent is
 * shown exactly as passed and is never computed from the data.
 */
class PieChartManager(
    private val pieChart: PieChart,
    val type: String,
    val percent: Int
) {

    init {
        // Runs at construction, so this shared styling is already in place before either show
        // method changes the hole setting.
        initPieChart()
    }

    private fun initPieChart() {
        pieChart.setExtraOffsets(0f, 15f, 0f, 15f)
        pieChart.isDrawHoleEnabled = false //画实心
        pieChart.legend.isEnabled = false
        pieChart.isRotationEnabled = false
        pieChart.description.isEnabled = false
        pieChart.setDrawEntryLabels(true)//设置是否显示类别名称
        pieChart.setEntryLabelTextSize(10f)//设置描述文字大小
        pieChart.setEntryLabelColor(Color.parseColor("#788aa4"))//设置描述文字颜色
        pieChart.animateXY(1000, 1000)//执行动画所需时间，单位为毫秒
    }

    /**
     * 显示实心饼图
     * @param yvals 数据
     * @param colors 颜色
     */
    fun showSolidPieChart(yvals: List<PieEntry>, colors: List<Int>) {
        pieChart.isDrawHoleEnabled = false //画实心
        val pieDataSet = PieDataSet(yvals, type)
        pieDataSet.colors = colors
        pieDataSet.setDrawValues(true) //在饼图中画百分比
        pieDataSet.valueTextSize = 10f//百分比文字大小
        pieDataSet.setValueTextColors(colors)
        pieDataSet.valueLinePart1Length = 0.9f //调线长
        pieDataSet.valueLinePart2Length = 2.7f //调线长
        pieDataSet.valueLinePart1OffsetPercentage = 105f //指示线在边上
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE //线段在外
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.sliceSpace = 1f//块间隔
        pieDataSet.selectionShift = 2f
        pieDataSet.setUseValueColorForLine(true) //折线自适应颜色
        setSolidDataFormat(pieDataSet) //百分比显示方式
        val pieData = PieData(pieDataSet)
        pieChart.data = pieData
    }

    /**
     * @param yvals 数据
     * @param colors 颜色
     */
    fun showRingPieChart(yvals: List<PieEntry>, colors: List<Int>) {
        pieChart.isDrawHoleEnabled = true //画圆环
        // Hole radius is a percentage of the pie radius, so 77 leaves a thin ring. The leader
        // lines below are shorter than in the solid chart.
        pieChart.holeRadius = 77f
        val pieDataSet = PieDataSet(yvals, type)
        pieDataSet.colors = colors
        pieDataSet.setDrawValues(true) //在饼图中画百分比
        pieDataSet.valueTextSize = 10f//百分比文字大小
        pieDataSet.setValueTextColors(colors)
        pieDataSet.valueLinePart1Length = 0.3f //调线长
        pieDataSet.valueLinePart2Length = 1f //调线长
        pieDataSet.valueLinePart1OffsetPercentage = 105f //指示线在边上
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE //线段在外
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.sliceSpace = 1f//块间隔
        pieDataSet.selectionShift = 2f
        pieDataSet.setUseValueColorForLine(true) //折线自适应颜色
        setRingDataFormat(pieDataSet, type)//百分比显示方式
        val pieData = PieData(pieDataSet)
        pieChart.data = pieData
    }

    /**
     * 类型和数据格式
     * @param pieDataSet pieDataSet
     * @param type type=words 时为单词类型的饼图，否则为语法类型的饼图
     */
    private fun setRingDataFormat(pieDataSet: PieDataSet, type: String) {
        // No number is shown. With words, labels containing 尚未学习 or 总词汇量 become fixed text and
        // other labels stay as they are. Otherwise any label containing 语法 becomes 总语法量 and every
        // other label becomes 已掌握.
        pieDataSet.valueFormatter =
            IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                val label = (entry as PieEntry).label
                if (type == "words") {
                    if (label.contains("尚未学习")) {
                        "尚未学习词汇"
                    } else {
                        if (label.contains("总词汇量")) {
                            "总词汇量"
                        } else label
                    }
                } else {
                    if (label.contains("语法")) {
                        "总语法量"
                    } else "已掌握"

                }
            }
    }

    /**
     * 设置Value的显示
     * @param pieDataSet 数据集
     */
    private fun setSolidDataFormat(pieDataSet: PieDataSet) {
        pieDataSet.valueFormatter =
            IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                val label = (entry as PieEntry).label
                // Matching is by substring of the entry label, not by slice position.
                if (label.contains("尚未学习")) {
                    "个,占比${percent}%"
                } else {
                    "个,占比${
                        BigDecimal(
                            value * 100.0 / pieChart.data.yValueSum
                        ).setScale(0, BigDecimal.ROUND_HALF_UP)
                    }%"
                }
            }
    }
}
