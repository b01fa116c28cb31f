/*
 * Shows one student's vocabulary over time as a line chart. The screen asks the server for the
 * trail of the area passed in the launching intent. Each returned time point becomes three chart
 * entries (total, listen, write) that share one x index. Only the total line is drawn at first;
 * two text toggles add or remove the other lines from the shared LineData. A marker reads the same
 * index-aligned lists, plus the toggles' tags, to describe a point.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.Time
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class VocabTrailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the intent on first use, not at construction; null if the extra is missing, and
     * sent unchanged as the ZsdArea parameter.
     */
    private val zsd by lazy {
        intent.getStringExtra("zsd")
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.textView51).setOnClickListener(this)
        findViewById<TextView>(R.id.textView52).setOnClickListener(this)
        // The request starts only after the toggle listeners are set, so the toggles exist before
        // any response builds the chart.
        getStuVocabRZPlate()
    }

    /**
     * These lists and xLabels are parallel: index i in each comes from the same time point. That
     * is why the marker can use one index for all of them.
     */
    private val listenVocab = ArrayList<Entry>()
    private val writeVocab = ArrayList<Entry>()

    private val totalVocab = ArrayList<Entry>()
    private val xLabels = ArrayList<String>()

    /**
     * A response with code 1 builds the chart, other codes show the server's msg, and thrown
     * errors are sorted into network or server messages.
     */
    fun getStuVocabRZPlate() {
        BkApiMethods(this).apply {
            val params = BkApiMethods.Paramas()
            params["ZsdArea"] = zsd
            getStuVocabRZPlate(URLConstant.DIGNOSE_URL, params)
                .subscribe({
                    if (it.code == 1) {
                        initLineChart(it.data!!.timeList)
                    } else ZenrerenUtils.showShort(this@VocabTrailActivity, it.msg)
                }, {
                    // Timeouts and refused connections count as network trouble; any other
                    // throwable gets the server-problem text.
                    if (it is TimeoutException ||
                        it is SocketTimeoutException ||
                        it is ConnectException
                    ) {
                        ZenrerenUtils.showShort(
                            this@VocabTrailActivity,
                            getString(R.string.aibk_network_timeout)
                        )
                    } else {
                        ZenrerenUtils.showShort(
                            this@VocabTrailActivity,
                            getString(R.string.aibk_server_sick)
                        )
                    }
                })
        }

    }

    private lateinit var dataSetListen: LineDataSet
    private lateinit var dataSetWrite: LineDataSet
    private lateinit var lineChartData: LineData

    private fun initLineChart(timeList: List<Time>) {
        // An empty list only swaps the chart group for the empty text. No data set is created, so
        // the chart fields stay unset.
        if (timeList.isEmpty()) {
            findViewById<Group>(R.id.group).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            return
        }
        // Clearing first makes a repeated response replace the old points rather than append,
        // which keeps indexes aligned with xLabels.
        totalVocab.clear()
        listenVocab.clear()
        writeVocab.clear()
        xLabels.clear()
        // The x value is the list position, not a date. Three points give x 0, 1 and 2, with
        // labels xLabels[0..2].
        timeList.forEachIndexed { index, it ->
            val et1 = Entry(index.toFloat(), it.totalPersonalWord.toFloat())
            val et2 = Entry(index.toFloat(), it.lSPersonalWord.toFloat())
            val et3 = Entry(index.toFloat(), it.rWPersonalWord.toFloat())
            totalVocab.add(et1)
            listenVocab.add(et2)
            writeVocab.add(et3)
            xLabels.add(it.dayTime)
        }
        findViewById<LineChart>(R.id.lineChart).run {
            // Taps no longer select a point. The marker then appears only for highlights made
            // another way, such as dragging, which the library allows by default.
            isHighlightPerTapEnabled = false
            // 初始化数据
            val dataSet = LineDataSet(totalVocab, "total").apply {
                // 设置线的颜色
                color = Color.parseColor("#22d7bb")
                // 设置点颜色
                setCircleColor(Color.parseColor("#22d7bb"))
                // 设置线宽
                lineWidth = 2f
                // 设置点线半径
                circleRadius = 2.5f
                // 设置点线中间是否是空的
                setDrawCircleHole(true)
                // 设置中间空点线半径
                circleHoleRadius = 1.5f
            }

            // Highlight is off for listen and write, so any highlighted entry comes from the total
            // line. Its index is valid for all three lists.
            val dataSet2 = LineDataSet(listenVocab, "listen").apply {
                // 不显示高光线
                isHighlightEnabled = false
                // 设置线的颜色
                color = Color.parseColor("#2dbcff")
                // 设置点颜色
                setCircleColor(Color.parseColor("#2dbcff"))
                // 设置线宽
                lineWidth = 2f
                // 设置点线半径
                circleRadius = 2.5f
                // 设置点线中间是否是空的
                setDrawCircleHole(true)
                // 设置中间空点线半径
                circleHoleRadius = 1.5f
            }
            // Kept so onClick can add and remove this exact instance. onClick ignores the toggles
            // until initLineChart has built the chart, because these lateinit fields stay unset
            // before then and after an empty list.
            dataSetListen = dataSet2
            val dataSet3 = LineDataSet(writeVocab, "write").apply {
                // 不显示高光线
                isHighlightEnabled = false
                // 设置线的颜色
                color = Color.parseColor("#ffd234")
                // 设置点颜色
                setCircleColor(Color.parseColor("#ffd234"))
                // 设置线宽
                lineWidth = 2f
                // 设置点线半径
                circleRadius = 2.5f
                // 设置点线中间是否是空的
                setDrawCircleHole(true)
                // 设置中间空点线半径
                circleHoleRadius = 1.5f
            }
            // Kept for the write toggle in the same way as dataSetListen.
            dataSetWrite = dataSet3
            // 将数据插入
            lineChartData = LineData(dataSet).apply {
                // This affects only the sets inside the LineData now, which is just the total
                // line. The toggles repeat it after adding a set.
                setDrawValues(false)
            }
            // The chart starts with the total line alone; listen and write join only through the
            // toggles.
            this.data = lineChartData

            // 设置Y轴
            axisLeft.run {
                textColor = Color.parseColor("#999999")
                // The Y axis starts exactly at 0 with no padding below the lowest point.
                setSpaceBottom(0f)
                axisMinimum = 0f
            }
            // 隐藏右边单位
            axisRight.isEnabled = false

            // 隐藏图例
            legend.isEnabled = false
            // 隐藏表格描述
            description.isEnabled = false
            // 禁止缩放
            setPinchZoom(false)
            setScaleEnabled(false)
            //设置该点对应X轴信息的markView
            MyMarkView(
                this@VocabTrailActivity,
                R.layout.item_achievement_markview
            ).apply {
                // The marker uses its chart reference to keep its box inside the chart's bounds
                // when drawn near an edge.
                chartView = this@run
            }.also {
                marker = it
            }

            // 设置X轴
            xAxis.run {
                // Half a unit of margin before the first point. With three points the axis spans
                // -0.5 to 3.5, while the last point sits at 2.
                axisMinimum = -0.5f
                axisMaximum = timeList.size + 0.5f
                // 设置X轴单位在底部
                position = XAxis.XAxisPosition.BOTTOM
                //设置X轴的刻度数量
                isGranularityEnabled = true
                // One label per time point. With granularity on, labels fall on whole indexes,
                // which IndexAxisValueFormatter maps to xLabels entries.
                setLabelCount(xLabels.size)
                // 禁用X轴网格线
                setDrawGridLines(false)
                textSize = 11f
                textColor = Color.parseColor("#999999")
                // 设置X轴刻度对应的值
                valueFormatter = IndexAxisValueFormatter(xLabels)
            }
            // Extra space under the chart so the 11sp axis labels are not clipped.
            extraBottomOffset = 10f
            // 刷新视图
            animateX(1000)
        }
    }

    override fun isNeedToolBar() = false

    override fun setLayout() = R.layout.activity_vocab_trail

    /**
     * Each toggle flips one line between shown and hidden and dims its label to half alpha while
     * hidden.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.zenreren.aikfc.base.R.id.iv_back -> {
                finish()
            }
            R.id.textView51 -> {
                if (!::lineChartData.isInitialized) return
                // The String "0" means hidden. Any other tag sends the click to the hide branch.
                // Showing stores the Int 1, which the marker tests for.
                if (findViewById<TextView>(R.id.textView51).tag == "0") {
                    findViewById<TextView>(R.id.textView51).tag = 1
                    findViewById<TextView>(R.id.textView51).alpha = 1F
                    lineChartData.addDataSet(dataSetListen)
                } else {
                    findViewById<TextView>(R.id.textView51).tag = "0"
                    findViewById<TextView>(R.id.textView51).alpha = .5F
                    lineChartData.removeDataSet(dataSetListen)
                }
                // A set added here keeps its own value-label default. Calling this on the LineData
                // again turns labels off for every set now present.
                lineChartData.setDrawValues(false)
                // Recomputes axis ranges from the sets now present; invalidate then redraws with
                // them.
                findViewById<LineChart>(R.id.lineChart).notifyDataSetChanged()
                findViewById<LineChart>(R.id.lineChart).invalidate()
            }
            R.id.textView52 -> {
                if (!::lineChartData.isInitialized) return
                // Same tag protocol as the listen toggle: String "0" is hidden, Int 1 is shown.
                if (findViewById<TextView>(R.id.textView52).tag == "0") {
                    findViewById<TextView>(R.id.textView52).tag = 1
                    findViewById<TextView>(R.id.textView52).alpha = 1F
                    lineChartData.addDataSet(dataSetWrite)
                } else {
                    findViewById<TextView>(R.id.textView52).tag = "0"
                    findViewById<TextView>(R.id.textView52).alpha = .5F
                    lineChartData.removeDataSet(dataSetWrite)
                }
                lineChartData.setDrawValues(false)
                findViewById<LineChart>(R.id.lineChart).notifyDataSetChanged()
                findViewById<LineChart>(R.id.lineChart).invalidate()

            }
        }
    }


    /**
     * Inner class so it can read the activity's entry lists and toggle tags when building its
     * text.
     */
    inner class MyMarkView(context: Context, layoutResource: Int) :
        MarkerView(context, layoutResource) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // x was set to the list index in initLineChart, so truncating it gives the position in
            // all three lists.
            val position = e!!.x.toInt()
            // The listen and write lines are listed only when their toggle's tag equals the Int 1
            // set on adding. A String "1" would not match.
            findViewById<TextView>(R.id.tv_hint).text = "总词汇量：" + totalVocab[position].y.toInt() +
                    (if (this@VocabTrailActivity.findViewById<TextView>(R.id.textView51).tag == 1) ("\n听说词汇量：" + listenVocab[position].y.toInt()) else "") +
                    (if (this@VocabTrailActivity.findViewById<TextView>(R.id.textView52).tag == 1) ("\n阅读词汇量：" + writeVocab[position].y.toInt()) else "")
            // The base class measures and lays out the marker view again after the text change.
            super.refreshContent(e, highlight)
        }
    }


}
