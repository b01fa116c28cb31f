/*
 * Fetches a student's study-feature data once when the view is created and renders it as a
 * conclusion banner plus two line charts, one for study time (type 0) and one for study speed
 * (type 1), built from the same response. For each chart, initLineChart rebuilds this fragment's
 * entry lists and then hands them to the chart. The inner marker class reads those same lists by
 * point index to show both series' values. Because of that, a chart's lists must stay unchanged
 * while its marker can still appear.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.StudyTrait
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import kotlinx.android.synthetic.main.fragment_study_trait.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class StudyTraitFragment : BaseFragment() {

    /**
     * Entry lists for the time chart; each point's x is its position in the response list, which
     * the marker turns back into a list index.
     */
    private val timeExcellent = ArrayList<Entry>()
    private val timePersonal = ArrayList<Entry>()

    /**
     * Entry lists for the speed chart, kept apart from the time lists so building one chart never
     * clears the other chart's marker data.
     */
    private val speedExcellent = ArrayList<Entry>()
    private val speedPersonal = ArrayList<Entry>()

    /**
     * Day labels shared by both charts; every initLineChart call clears and refills it, so it
     * holds the labels of the chart built last.
     */
    private val xLabels = ArrayList<String>()


    override fun createLayout(): Int {
        return R.layout.fragment_study_trait
    }

    override fun initView(view: View) {
        // The request is started from view setup, so the data is fetched once for each view
        // created.
        getStuTrait()
    }

    private fun getStuTrait() {
        BkApiMethods(requireContext()).getStudyFeature(URLConstant.DIGNOSE_URL, BkApiMethods.Paramas())
            .subscribe({
                // Code 1 counts as success; any other code only shows the server's msg, and
                // neither the banner nor the charts are filled.
                if (it.code == 1) {
                    initHint(it.data.conclusion)
                    //时间图
                    initLineChart(lc_time, 0, it.data.studyTime, it.data.conclusion)
                    //效率图
                    initLineChart(lc_speed, 1, it.data.studySpeed, it.data.conclusion)

                } else {
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                }
            }, {
                // Timeout and connection failures get the network-timeout text; any other
                // throwable gets the generic server-error text.
                val msg = if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) getString(R.string.aibk_network_timeout) //请求连接超时
                else getString(R.string.aibk_server_sick) //服务器抱病中
                ZenrerenUtils.showShort(context, msg)
            })
    }

    private fun initHint(conclusion: Int) {

        // Values 1 to 5 each pick an icon, headline, colour and subtitle; any other value,
        // including the no-data value 7, falls to the else branch. The subtitle is visible only
        // for 1 and 3.
        when (conclusion) {
            1 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_study_c)
                tv_child.text = "学习投入较少"
                tv_child.setTextColor(Color.parseColor("#ffd234"))
                tv_sub.visibility = View.VISIBLE
                tv_sub.text = "学习效率低噢~"
            }
            2 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_study_b)
                tv_child.text = "学习效率低"
                tv_child.setTextColor(Color.parseColor("#22d7bb"))
                tv_sub.visibility = View.GONE
            }
            3 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_study_a)
                tv_child.text = "学习投入较多"
                tv_child.setTextColor(Color.parseColor("#2dbcff"))
                tv_sub.visibility = View.VISIBLE
                tv_sub.text = "学习效率高噢~"

            }
            4 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_study_b)
                tv_child.text = "学习效率高"
                tv_child.setTextColor(Color.parseColor("#22d7bb"))
                tv_sub.visibility = View.GONE
            }
            5 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_study_c)
                tv_child.text = "学习投入较少"
                tv_child.setTextColor(Color.parseColor("#ffd234"))
                tv_sub.visibility = View.GONE
            }
            else -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_study_b)
                tv_child.text = "学习投入较多"
                tv_child.setTextColor(Color.parseColor("#22d7bb"))
                tv_sub.visibility = View.GONE
            }
        }
    }


    /**
     * Fills one chart. A type of 0 selects the time fields and lists, and any other value selects
     * the speed ones.
     */
    private fun initLineChart(chart: LineChart, type: Int, studyTime: List<StudyTrait>, conclusion: Int) {

        // Both charts are built from the same conclusion, so value 7 shows the shared empty layout
        // twice and leaves both charts unbuilt.
        if (conclusion == 7) { //7代表没数据
            rl_empty_c.visibility = View.VISIBLE
            return
        }

        // An empty list shows only that chart's own placeholder; the other chart can still be
        // drawn.
        if (type == 0 && studyTime.isEmpty()) {
            rl_empty_a.visibility = View.VISIBLE
            return
        }
        if (type == 1 && studyTime.isEmpty()) {
            rl_empty_b.visibility = View.VISIBLE
            return
        }

        if (type == 0) {
            timeExcellent.clear()
            timePersonal.clear()
        } else {
            speedExcellent.clear()
            speedPersonal.clear()
        }

        // The labels are rebuilt together with the entries, so label i always matches point x = i.
        // For example, the third day gets x = 2 and the label at index 2.
        xLabels.clear()

        studyTime.forEachIndexed { index, data ->

            val d1 = if (type == 0) data.excellentTime else data.excellentSpeed
            val d2 = if (type == 0) data.perTime else data.perSpeed

            val point1 = Entry(index.toFloat(), d1.toFloat())
            val point2 = Entry(index.toFloat(), d2.toFloat())

            if (type == 0) {
                timeExcellent.add(point1)
                timePersonal.add(point2)
            } else {
                speedExcellent.add(point1)
                speedPersonal.add(point2)
            }


            xLabels.add(data.dayTime)
        }

        // The excellent series is the only one that can be highlighted, because dataSet1 turns
        // highlighting off. Every marker is therefore anchored on this line, yet it still shows
        // both values for that index.
        val dataSet0 = LineDataSet(if (type == 0) timeExcellent else speedExcellent, "excellent")
        chart.setHighlightPerTapEnabled(false) //这个属性规定了点击折线点和点击空白处时候是否有反应
        dataSet0.color = Color.parseColor("#22d7bb")
        dataSet0.setCircleColor(Color.parseColor("#22d7bb"))
        dataSet0.lineWidth = 2f
        dataSet0.circleRadius = 2.5f
        dataSet0.setDrawCircleHole(true)
        dataSet0.circleHoleRadius = 1.5f
        dataSet0.setDrawFilled(true)
        dataSet0.fillColor = Color.parseColor("#22d7bb")

        val dataSet1 = LineDataSet(if (type == 0) timePersonal else speedPersonal, "personal")
        dataSet1.isHighlightEnabled = false
        dataSet1.color = Color.parseColor("#2dbcff")
        dataSet1.setCircleColor(Color.parseColor("#2dbcff"))
        dataSet1.lineWidth = 2f
        dataSet1.circleRadius = 2.5f
        dataSet1.setDrawCircleHole(true)
        dataSet1.circleHoleRadius = 1.5f
        dataSet1.setDrawFilled(true)
        dataSet1.fillColor = Color.parseColor("#2dbcff")

        val lineData = LineData(dataSet0, dataSet1)
        lineData.setDrawValues(false)
        chart.data = lineData


        //Y轴
        val leftAxis = chart.axisLeft
        leftAxis.textColor = Color.parseColor("#999999")
        leftAxis.spaceBottom = 0f
        // Pinning the minimum to 0 keeps the filled areas starting from zero.
        leftAxis.axisMinimum = 0f

        //右侧Y轴隐藏
        chart.axisRight.isEnabled = false
        //去掉图例和描述
        chart.legend.isEnabled = false
        chart.description.isEnabled = false

        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)


        //X轴文字显示在底
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity stops labels from repeating at fractional x positions between whole indices.
        xAxis.isGranularityEnabled = true
        xAxis.labelCount = xLabels.size
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 11f
        xAxis.textColor = Color.parseColor("#999999")
        // The formatter maps each whole x index to the dayTime string at that position.
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)


        chart.setExtraBottomOffset(10f)

        val conditionMarkerView =
            MyMarkView(requireContext(), R.layout.item_achievement_markview, type)
        // The marker is given its chart so it can be placed relative to that chart's bounds.
        conditionMarkerView.chartView = chart
        chart.marker = conditionMarkerView


        // The chart shows at most 7 x units at once. This is called after chart.data is set,
        // because the limit works from the loaded data.
        chart.setVisibleXRangeMaximum(7f)


        //动画
        chart.animateX(1000)
    }


    /**
     * 年级优秀学生：
     * 学生个人：
     */
    inner class MyMarkView(
        context: Context,
        layoutResource: Int,
        val type: Int
    ) :
        MarkerView(context, layoutResource) {

        /**
         * Shows the excellent and personal values for the highlighted point. e.x is used as an
         * index into the lists of this marker's type. Time values keep their float form with a min
         * suffix, for example 12.0min. Speed values are cut to an Int, so 87.6 shows as 87.
         */
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            val index = e!!.x.toInt()
            findViewById<TextView>(R.id.tv_hint).text = "年级优秀学生：" +
                    "${if (type == 0) "${timeExcellent[index].y}min" else speedExcellent[index].y.toInt()}" +
                    "\n学生个人：${if (type == 0) "${timePersonal[index].y}min" else speedPersonal[index].y.toInt()}"

            // The base call runs after the text is set, so the marker is measured with its new
            // content.
            super.refreshContent(e, highlight)
        }


    }


}
