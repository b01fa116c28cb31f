/*
 * Shows a student's score history as three stacked charts: bars for answered papers, a line for
 * currentIndex and a line for predictedScore. All three charts place entry i of the "trail"
 * argument list at x = i. initView sets the titles from the "position" argument and the global
 * grade, then either shows the empty view or calls initChart. initChart fills the shared entry
 * lists and xLabels from that list and configures each chart. MyMarkView is attached only to the
 * predicted-score chart and reads the same data list by the touched entry's x, showing all three
 * values for that period.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.Trail
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.chart.AxisLeftUnits
import com.zenreren.aikfc.stuanalysis.chart.BarChartManager
import com.zenreren.aikfc.stuanalysis.chart.LineChartManager
import com.zenreren.aikfc.stuanalysis.chart.SingleBarChart
import java.math.RoundingMode
import kotlin.math.ceil

class HistoryScoreTrailFragment : BaseFragment() {

    /**
     * Read lazily from the fragment arguments; requireArguments throws if the fragment was created
     * without arguments, and Bundle.getInt yields 0 when the key is absent.
     */
    private val position: Int by lazy {
        requireArguments().getInt("position")
    }
    /**
     * The `!!` makes a missing "trail" key fail with a NullPointerException on first access rather
     * than passing null into the charts.
     */
    private val data: ArrayList<Trail> by lazy {
        requireArguments().getParcelableArrayList("trail")!!
    }

    /**
     * Entry lists kept as fields and rebuilt by initChart; entry i always comes from data[i],
     * which MyMarkView relies on when it maps x back to a list index.
     */
    private val numEntries = ArrayList<BarEntry>()
    private val avgEntries = ArrayList<Entry>()
    private val scoreEntries = ArrayList<Entry>()
    private val xLabels = ArrayList<String>()
    override fun createLayout(): Int = R.layout.fmt_score_trail

    override fun initView(view: View) {
        // Chooses the time unit shown in the title: 1 and 4 give 天, 2 gives 周, and 0 or any other
        // value, for example 3, gives 月.
        val time = when (position) {
            0 -> "月"
            1 -> "天"
            2 -> "周"
            4 -> "天"
            else -> "月"
        }
        requireView().findViewById<TextView>(R.id.tv_title).text = "认知成绩走势图($time)"
        // Grades K6 through K9 get the 中考 label; every other grade, including null, falls to 高考.
        requireView().findViewById<TextView>(R.id.tv_score).text =
            when (UserInfoBean.globalGrade) {
                "K6", "K7", "K8", "K9" -> "中考"
                else -> "高考"
            } + "预估成绩"

        // The empty branch must skip initChart, which reads list[0] and list[size - 1] and would
        // throw on an empty list.
        if (data.isEmpty()) {
            requireView().findViewById<Group>(R.id.group7).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.group7).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            initChart(data)
        }
    }

    /**
     * Builds all three charts from the same list so that bars, lines and marker share one
     * index-based x axis.
     */
    private fun initChart(list: ArrayList<Trail>) {
        numEntries.clear()
        avgEntries.clear()
        scoreEntries.clear()
        val numList = ArrayList<Float>()
        val scoreList = ArrayList<Float>()
        val exList = ArrayList<Float>()
        // Raw value lists feed AxisLeftUnits.getYmax to set each chart's Y ceiling; xLabels
        // supplies the bar chart's x-axis text.
        list.forEach {
            numList.add(it.answeredPaperNum.toFloat())
            scoreList.add(it.currentIndex)
            exList.add(it.predictedScore)
            xLabels.add(it.timeInfo)
        }
        list.forEachIndexed { index, trail ->
            numEntries.add(BarEntry(index.toFloat(), trail.answeredPaperNum.toFloat()))
            avgEntries.add(Entry(index.toFloat(), trail.currentIndex))
            scoreEntries.add(Entry(index.toFloat(), trail.predictedScore))
        }

        val bar: BarChart = requireView().findViewById(R.id.chart_bar)
        // BarChartManager receives the view first for its shared setup; the settings below are
        // applied afterwards on top of it.
        BarChartManager(bar)

        // The same chart_bar view is looked up again as SingleBarChart, so the layout must declare
        // that type or this assignment throws ClassCastException.
        val chart: SingleBarChart = requireView().findViewById(R.id.chart_bar)
        chart.setExtraOffsets(12f, 12f, 12f, 30f)
        val xAxis: XAxis = chart.xAxis
        xAxis.yOffset = 8f
        // Half a slot of padding on each side keeps the first and last bars centred and unclipped;
        // with 4 entries the axis spans -0.5 to 3.5.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = list.size - 0.5f
        xAxis.labelCount = list.size
        // IndexAxisValueFormatter turns x = i into xLabels[i], which is the timeInfo of trail i.
        val formatter = IndexAxisValueFormatter(xLabels)
        xAxis.valueFormatter = formatter

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.labelCount = 6
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLabels(false)
        leftAxis.axisMinimum = 0f
        // The Y range starts at 0, and its top comes from getYmax over the answered-paper counts,
        // not from the chart's automatic scaling.
        leftAxis.axisMaximum = AxisLeftUnits.getYmax(numList.toTypedArray()).toFloat()
        leftAxis.gridColor = Color.parseColor("#8097b1")
        leftAxis.enableGridDashedLine(4f, 2f, 0f)
        leftAxis.setDrawAxisLine(false)
        val barDataSet = BarDataSet(numEntries, "")
        barDataSet.setDrawValues(false)
        val barData = BarData(barDataSet)
        // Highlighting is turned off on the bar data so that taps on bars draw no highlight.
        barData.isHighlightEnabled = false
        // Bars narrow proportionally when there are five or fewer entries
        barData.barWidth = if (list.size > 5) {
            0.29411766f
        } else {
            // Worked example: 3 entries give 3 * 0.29411766 / 5 ≈ 0.176, while 6 or more entries
            // keep the full 0.29411766.
            list.size * 0.29411766f / 5
        }
        chart.data = barData
        chart.animateXY(1000, 1000)


        // Second chart: the currentIndex trend, with the same x range as the bars so its points
        // line up with them.
        val chart1 = requireView().findViewById<LineChart>(R.id.chart_index)
        LineChartManager(chart1)
        chart1.setExtraOffsets(12f, 12f, 12f, 30f)
        val xAxis1 = chart1.xAxis
        // An empty label list makes the formatter return blank text for every index, so this chart
        // draws no x labels of its own.
        val formatter1 = IndexAxisValueFormatter(ArrayList())
        xAxis1.valueFormatter = formatter1
        xAxis1.yOffset = 8f
        xAxis1.axisMinimum = -0.5f
        xAxis1.axisMaximum = list.size - 0.5f
        xAxis1.labelCount = list.size
        val leftAxis1 = chart1.axisLeft
        leftAxis1.axisMinimum = 0f
        leftAxis1.axisMaximum = AxisLeftUnits.getYmax(scoreList.toTypedArray()).toFloat()
        leftAxis1.setDrawGridLines(false)
        leftAxis1.setDrawAxisLine(false)
        leftAxis1.setDrawLabels(false)
        val rightAxis1 = chart1.axisRight
        rightAxis1.isEnabled = false
        // Single-point sets mark the first and last values with circles
        val starLineDataSet1 = LineDataSet(mutableListOf(Entry(0f, list[0].currentIndex)), "")
        starLineDataSet1.setDrawValues(false)
        starLineDataSet1.lineWidth = 1f
        starLineDataSet1.color = Color.parseColor("#ff9900")
        starLineDataSet1.setCircleColor(Color.parseColor("#ff9900"))
        starLineDataSet1.circleRadius = 3f
        starLineDataSet1.circleHoleRadius = 2f
        val endLineDataSet1 = LineDataSet(
            mutableListOf(
                Entry(
                    (list.size - 1).toFloat(),
                    list[list.size - 1].currentIndex
                )
            ), ""
        )
        endLineDataSet1.setDrawValues(false)
        endLineDataSet1.lineWidth = 1f
        endLineDataSet1.color = Color.parseColor("#ff9900")
        endLineDataSet1.setCircleColor(Color.parseColor("#ff9900"))
        endLineDataSet1.circleRadius = 3f
        endLineDataSet1.circleHoleRadius = 2f
        // The full line has its circles turned off, so only the two single-point sets mark values,
        // at the ends.
        val lineDataSet = LineDataSet(avgEntries, "")

        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.lineWidth = 1f
        lineDataSet.color = Color.parseColor("#ff9900")
        // The data sets are added as start marker, full line, then end marker; all use #ff9900 so
        // they read as one series.
        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(starLineDataSet1)
        dataSets.add(lineDataSet)
        dataSets.add(endLineDataSet1)
        val lineData1 = LineData(dataSets)
        chart1.data = lineData1
        chart1.animateXY(1000, 1000)


        // Third chart: the predictedScore trend, styled like the second chart but in #21d0b9 and
        // with the tap marker attached.
        val chart2 = requireView().findViewById<LineChart>(R.id.chart_score)
        LineChartManager(chart2)
        chart2.setExtraOffsets(12f, 12f, 12f, 30f)
        val xAxis2 = chart2.xAxis
        val formatter2 = IndexAxisValueFormatter(ArrayList())
        xAxis2.valueFormatter = formatter2
        xAxis2.yOffset = 8f
        xAxis2.axisMinimum = -0.5f
        xAxis2.axisMaximum = list.size - 0.5f
        xAxis2.labelCount = list.size
        val leftAxis2 = chart2.axisLeft
        leftAxis2.setDrawLabels(false)
        leftAxis2.axisMinimum = 0f
        leftAxis2.axisMaximum = AxisLeftUnits.getYmax(exList.toTypedArray()).toFloat()
        leftAxis2.setDrawAxisLine(false)
        val rightAxis2 = chart2.axisRight
        rightAxis2.isEnabled = false
        // Despite the name, starLineDataSet2 holds the full scoreEntries line; startLineDataSet2
        // on the next line is the first-point marker.
        val starLineDataSet2 = LineDataSet(scoreEntries, "")
        val startLineDataSet2 = LineDataSet(mutableListOf(Entry(0f, list[0].predictedScore)), "")
        startLineDataSet2.setDrawValues(false)
        startLineDataSet2.lineWidth = 1f
        startLineDataSet2.color = Color.parseColor("#21d0b9")
        startLineDataSet2.setCircleColor(Color.parseColor("#21d0b9"))
        startLineDataSet2.circleRadius = 3f
        startLineDataSet2.circleHoleRadius = 2f

        val endLineDataSet2 = LineDataSet(
            mutableListOf(
                Entry(
                    (list.size - 1).toFloat(),
                    list[list.size - 1].predictedScore
                )
            ), ""
        )
        endLineDataSet2.setDrawValues(false)
        endLineDataSet2.lineWidth = 1f
        endLineDataSet2.color = Color.parseColor("#21d0b9")
        endLineDataSet2.setCircleColor(Color.parseColor("#21d0b9"))
        endLineDataSet2.circleRadius = 3f
        endLineDataSet2.circleHoleRadius = 2f

        // The full line is styled here, after the markers, with circles off for the same reason as
        // the currentIndex line.
        starLineDataSet2.setDrawValues(false)
        starLineDataSet2.setDrawCircles(false)
        starLineDataSet2.lineWidth = 1f
        starLineDataSet2.color = Color.parseColor("#21d0b9")
        val dataSets2 = ArrayList<LineDataSet>()
        dataSets2.add(startLineDataSet2)
        dataSets2.add(starLineDataSet2)
        dataSets2.add(endLineDataSet2)
        val lineData2 = LineData(dataSets2)
        chart2.data = lineData2
        // The marker is wired only to this chart, so tapping the bar or currentIndex charts shows
        // no popup.
        val markerView2 = MyMarkView(requireContext(), R.layout.view_language_ability)
        markerView2.chartView = chart2
        chart2.marker = markerView2
        chart2.animateXY(1000, 1000)
    }

    inner class MyMarkView(context: Context, layoutResource: Int) :
        MarkerView(context, layoutResource) {

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Entries sit at whole-number x values, so ceil returns the same index, for example x
            // = 2.0 gives data[2]; e!! throws if the chart passes a null entry.
            val index = ceil(e!!.x).toInt()
            findViewById<TextView>(R.id.textView100).text = "已作答试卷份数"
            findViewById<TextView>(R.id.textView101).text = "认知分"
            findViewById<TextView>(R.id.textView103).text =
                when (UserInfoBean.globalGrade) {
                    "K6", "K7", "K8", "K9" -> "中考"
                    else -> "高考"
                } + "预估成绩"

            findViewById<TextView>(R.id.tv_personal).text =
                data[index].answeredPaperNum.toString()
            // The float goes through its string form into BigDecimal and is rounded half-up to an
            // integer: 78.5 gives "79". toPlainString prevents 80 from showing as "8E+1" after
            // stripTrailingZeros.
            findViewById<TextView>(R.id.tv_class).text =
                data[index].currentIndex.toString().toBigDecimal()
                    .setScale(0, RoundingMode.HALF_UP).stripTrailingZeros()
                    .toPlainString()
            findViewById<TextView>(R.id.tv_excellent).text =
                data[index].predictedScore.toString().toBigDecimal()
                    .setScale(0, RoundingMode.HALF_UP).stripTrailingZeros()
                    .toPlainString()
            // The base MarkerView.refreshContent measures and lays out the marker again, so it
            // must run after the texts change for the new sizes to apply.
            super.refreshContent(e, highlight)
        }

    }
}
