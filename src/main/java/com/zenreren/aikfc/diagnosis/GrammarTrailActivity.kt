/*
 * Fetches a student's grammar mastery history for one area and draws it as a line chart, one point
 * per day. getStuGrammarRZPlate sends the request and hands the list to initLineChart, which fills
 * the parallel masterGrammar and xLabels lists and configures the chart. MyMarkView shows the
 * touched value. An empty list swaps the chart for an empty view instead.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Color
import android.view.View

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.GrammarChange
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import kotlinx.android.synthetic.main.activity_grammar_trail.*
import kotlinx.android.synthetic.main.item_achievement_markview.view.*

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class GrammarTrailActivity : BaseActivity() {
    private val zsd: String? by lazy {
        intent.getStringExtra("zsd")
    }

    /**
     * Chart points with x set to the list index, kept in step with xLabels by position.
     */
    private val masterGrammar = ArrayList<Entry>()
    /**
     * Day labels; label i is shown under the point whose x is i.
     */
    private val xLabels = ArrayList<String>()
    override fun setLayout(): Int {
        return R.layout.activity_grammar_trail
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        getStuGrammarRZPlate()
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    fun getStuGrammarRZPlate() {
        val methods = BkApiMethods(this)
        val map = BkApiMethods.Paramas()
        map["ZsdArea"] = zsd
        // Only code 1 draws the chart; other codes and errors just show a toast and leave the
        // chart untouched.
        methods.getStuGrammarRZPlate(URLConstant.DIGNOSE_URL, map).subscribe({
            when (it.code) {
                1 -> {
                    initLineChart(it.data!!.grammarChangeList)

                }
                else -> {
                    ZenrerenUtils.showShort(this, it.msg)
                }
            }
        }) { throwable ->
            ZenrerenUtils.showShort(
                this,
                when (throwable) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException -> getString(
                        R.string.aibk_network_timeout
                    )
                    else -> getString(R.string.aibk_server_sick)
                }
            )
        }
    }

    private fun initLineChart(grammarChangeList: List<GrammarChange>) {
        // With no points the chart group is hidden but keeps its space, the empty view is shown
        // and no chart data is set.
        if (grammarChangeList.isEmpty()) {
            group2.visibility = View.INVISIBLE
            tv_empty.visibility = View.VISIBLE
            return
        }
        // Cleared first so a repeated call redraws instead of appending to the previous points.
        masterGrammar.clear()
        xLabels.clear()
        grammarChangeList.forEachIndexed { index, grammarChange ->
            masterGrammar.add(
                Entry(
                    index.toFloat(),
                    grammarChange.master.toFloat()
                )
            )
            xLabels.add(grammarChange.dayTime)
        }
        val lineDataSet = LineDataSet(masterGrammar, "")
        lineDataSet.color = Color.parseColor("#22d7bb")
        lineDataSet.setCircleColor(Color.parseColor("#22d7bb"))
        lineDataSet.lineWidth = 2f
        lineDataSet.circleRadius = 2.5f
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.circleHoleRadius = 1.5f
        val chartData = LineData(lineDataSet)
        chartData.setDrawValues(false)
        lineChart.data = chartData
        lineChart.axisLeft.textColor = Color.parseColor("#999999")
        lineChart.axisLeft.spaceBottom = 0f
        // The y axis starts at zero with no bottom padding.
        lineChart.axisLeft.axisMinimum = 0f
        lineChart.axisRight.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.description.isEnabled = false
        //图表其它设置
        lineChart.setPinchZoom(false) //设置x轴和y轴能否同时缩放，默认是否
        lineChart.setScaleEnabled(false) //设置是否可以缩放 仅x和y轴，默认是true

        //交互效果对象参数设置
        val mv = MyMarkView(
            this,
            R.layout.item_achievement_markview
        )
        // Giving the marker the chart lets it be placed within the chart bounds.
        mv.chartView = lineChart
        lineChart.marker = mv

        //x轴
        val xAxis: XAxis = lineChart.xAxis
        // The x range is padded on both sides: with 5 days the points sit at 0 to 4 and the axis
        // spans -0.5 to 5.5.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = grammarChangeList.size.toFloat() + 0.5f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity and one label per day keep labels on whole indexes, and
        // IndexAxisValueFormatter turns each axis value into the xLabels entry at that index.
        xAxis.isGranularityEnabled = true
        xAxis.setLabelCount(xLabels.size)
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 11f
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        lineChart.setExtraBottomOffset(10f)
        // Draws the line left to right over 1000 ms.
        lineChart.animateX(1000)
    }


    inner class MyMarkView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // The highlighted y value is rounded half-up to two places, e.g. 0.8567 shows as 0.86;
            // highlight is force-unwrapped, so the chart must pass one.
            tv_hint.text = "语法掌握率:" + BigDecimal(highlight!!.y.toDouble()).setScale(2, RoundingMode.HALF_UP)
            super.refreshContent(e, highlight)
        }
    }

}
