/*
 * Shows a student's score history as a combined bar-and-line chart, or an empty-state message when
 * there are no records. The records and the full mark both arrive as intent extras and are read
 * lazily on first use. initView chooses the visible state and only then calls initChart. initChart
 * turns each record into one point indexed by its position, shares that point between the bar and
 * line series, and configures the axes so each index maps back to the record's date label. The
 * inner marker shows the score of the touched point.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.Time

class AchievementActivity : BaseActivity() {

    /**
     * These three lists are filled in parallel by initChart, so the same index refers to one
     * record's bar, line point and x label.
     */
    private val barEntries = mutableListOf<BarEntry>()
    private val lineEntries = mutableListOf<Entry>()
    private val xLabels = mutableListOf<String>()
    private val timeList by lazy { intent.getParcelableArrayListExtra<Time>("timeList") }
    /**
     * Full mark used to size the y axis; defaults to 140 when the extra is absent.
     */
    private val totalScore by lazy { intent.getFloatExtra("totalScore",140f) }

    override fun setLayout(): Int {
        return R.layout.activity_achievement
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        if (timeList.isEmpty()){
            findViewById<Group>(R.id.group).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }else{
            findViewById<Group>(R.id.group).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            initChart(timeList)
        }
    }

    private fun initChart(list: ArrayList<Time>){
        // The lists are cleared first so a repeated call does not append a second copy of the
        // data.
        barEntries.clear()
        lineEntries.clear()
        xLabels.clear()

        list.forEachIndexed { index, time ->
            val entry = BarEntry(index.toFloat(),time.personalScore.toFloat())
            barEntries.add(entry)
            // The same entry object goes into both series, so the line passes exactly through the
            // top of each bar.
            lineEntries.add(entry)
            xLabels.add(time.dayTime)
        }
        val chart = findViewById<CombinedChart>(R.id.chart)
        //柱状图
        val barDataSet = BarDataSet(barEntries,"")
        barDataSet.setColor(Color.parseColor("#22d7bb"))

        val barData = BarData(barDataSet)
        barData.setDrawValues(true)//设置是否显示  柱状图值
        barData.setValueTextColor(Color.parseColor("#22d7bb"))//值颜色
        barData.setValueTextSize(13f)//值大小
        // Bar width is in x-axis units, one unit per record. Up to five records it scales
        // linearly, e.g. 3 records give 3 * 0.28 / 5 = 0.168, and from six records on it stays at
        // 0.28.
        barData.barWidth = if (list.size > 5) 0.28f else list.size * 0.28f / 5//柱宽
        //折线图
        val lineDataSet = LineDataSet(lineEntries,"")
        lineDataSet.setColor(Color.parseColor("#ffd440"))
        lineDataSet.lineWidth = 1f
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)

        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)
        val data = CombinedData()//合并数据
        data.setData(barData)
        data.setData(lineData)
        chart.data = data
        //左侧坐标轴
        var leftAxis = chart.axisLeft
        leftAxis.spaceBottom = 0f
        leftAxis.axisMinimum = 0f
        // Adds 5 above the full mark, e.g. 140 becomes 145, so a full-score bar and its value
        // label stay inside the plot.
        leftAxis.axisMaximum = totalScore + 5
        leftAxis.textSize = 10f
        leftAxis.setTextColor(Color.parseColor("#999999"))
        //设置 mark  点击某个点的时候会弹出一个框  与图表绑定
        val mymarker: MyMarkView = MyMarkView(this, R.layout.item_achievement_markview)

        mymarker.chartView = chart
        chart.setMarker(mymarker)
        //右侧坐标轴不显示
        var rightAxis = chart.axisRight
        rightAxis.setEnabled(false)//右侧坐标轴不显示
        //不显示  图例
        val legend = chart.legend
        legend.setEnabled(false)//不显示图例
        //不显示  描述
        val description = chart.description
        description.setEnabled(false)
        chart.setPinchZoom(false)//x轴和y轴分别缩放
        chart.setScaleEnabled(false)//禁止缩放
        //x轴
        val xAxis = chart.xAxis
        // Half a unit of padding on each side centres the first and last bars; with 4 records the
        // axis runs from -0.5 to 3.5.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = list.size - 0.5f
        xAxis.position = XAxis.XAxisPosition.BOTTOM //x轴显示在下边
        xAxis.isGranularityEnabled = true //启用x轴最小粒度
        xAxis.granularity = 1f //x轴日期最小粒度
        xAxis.labelCount = xLabels.size //x轴显示的个数
        xAxis.labelRotationAngle = 0f //x轴日期显示角度
        xAxis.setDrawAxisLine(false) //是否画出x轴
        xAxis.setDrawGridLines(false) //是否画出网格
        xAxis.textSize = 11f //x轴字体大小
        xAxis.setTextColor(Color.parseColor("#999999"))
        // Maps each integer x value back to the date string at that index in xLabels; granularity
        // 1 keeps labels from appearing at fractional positions.
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)//设置自定义的x轴值
        chart.extraBottomOffset = 10f//距离底部值

        // Applied after the data is set; with more than five records only a five-unit window is
        // visible and the rest is reached by scrolling.
        if (list.size > 5) chart.setVisibleXRangeMaximum(5f)//设置允许显示的最大X轴数据个数

        chart.animateXY(1000,1000)//设置Y轴和X轴的动画显示
    }

    //自定义 MarkView
    inner class MyMarkView(context: Context
                           ,layoutResource: Int): MarkerView(context,layoutResource){
        /**
         * Sets the label before calling super, which measures and lays out the marker, so the view
         * is sized for the new text; a null highlight prints as null.
         */
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            findViewById<TextView>(R.id.tv_hint).text = "预估成绩: ${highlight?.y}"
            super.refreshContent(e, highlight)
        }

    }
}
