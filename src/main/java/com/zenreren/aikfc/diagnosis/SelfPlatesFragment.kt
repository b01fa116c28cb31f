/*
 * Shows a cognitive-score summary and line chart for the PlatesDetailInfo passed in the fragment
 * arguments, with "type" choosing between two sets of labels and backgrounds (non-zero versus
 * zero). initView sets the background, then, when plates data is present, initHint fills the
 * summary texts and initPlates builds the chart; it also wires the tv_excellent toggle. The items
 * of firstList, secondList and thirdList sit end to end on one x axis, each list shifted by the
 * sizes of the lists before it, and MyMarkView reverses that shift to find the tapped item. The
 * toggle's view tag (1 means shown) is shared state: the click handler adds or removes the three
 * excellent data sets, and the marker reads the same tag to decide whether to print the excellent
 * score.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.PlatesDetailInfo
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.HtmlUtils
import java.math.BigDecimal

class SelfPlatesFragment : BaseFragment() {
    /**
     * Read once on first access; null when there are no arguments, and Bundle.getInt gives 0 for a
     * missing key. Because null != 0, a null type takes the same branch as any non-zero type
     * throughout this class.
     */
    private val type by lazy {
        arguments?.getInt("type")
    }
    /**
     * Null when the key is absent; every use in MyMarkView unwraps it with !!, so the marker
     * relies on initView having found it non-null.
     */
    private val platesDetail by lazy {
        arguments?.getParcelable<PlatesDetailInfo>("plates")
    }

    override fun createLayout(): Int {
        return R.layout.fragment_plates_detail
    }

    /**
     * The toggle handler uses lineChartData and the excellent data sets, which are lateinit fields
     * assigned only in initPlates, so it relies on platesDetail being present.
     */
    override fun initView(view: View) {
        if (type != 0) requireView().findViewById<ImageView>(R.id.iv_bg)
            .setImageResource(R.mipmap.aibk_icon_plate_bg2)
        else requireView().findViewById<ImageView>(R.id.iv_bg)
            .setImageResource(R.mipmap.aibk_icon_plate_bg)

        // With no plates data, neither the summary texts nor the chart are filled.
        platesDetail?.let {
            initHint(it)
            initPlates(requireView().findViewById(R.id.lc_listen), it)
        }
        requireView().findViewById<TextView>(R.id.tv_excellent).setOnClickListener {
            val tvExcellent = requireView().findViewById<TextView>(R.id.tv_excellent)
            // The tag starts as null, which is not 1, so the first click shows the excellent
            // curves and the next click hides them.
            if (tvExcellent.tag != 1) {
                tvExcellent.tag = 1
                tvExcellent.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.mipmap.aibk_icon_plate4,
                        null
                    ), null, null, null
                )
                // The excellent sets are added after the three personal sets that LineData was
                // built with.
                lineChartData.addDataSet(dataSetExcellent)
                lineChartData.addDataSet(dataSetExcellent2nd)
                lineChartData.addDataSet(dataSetExcellent3rd)
            } else {
                tvExcellent.tag = 0
                tvExcellent.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.mipmap.aibk_icon_plate6,
                        null
                    ), null, null, null
                )
                lineChartData.removeDataSet(dataSetExcellent)
                lineChartData.removeDataSet(dataSetExcellent2nd)
                lineChartData.removeDataSet(dataSetExcellent3rd)
            }
            // notifyDataSetChanged makes the chart recompute its data bounds after the set list
            // changed; invalidate then redraws it.
            requireView().findViewById<LineChart>(R.id.lc_listen).notifyDataSetChanged()
            requireView().findViewById<LineChart>(R.id.lc_listen).invalidate()
        }
    }

    /**
     * Splits the item counts of the three lists into whole percentages of their total. Example:
     * sizes 3, 5 and 2 give total 10, d1 = 300/10 = 30, d2 = 50, and d3 is the remainder 100 - 30
     * - 50 = 20, so the three shown percentages always sum to 100. With total 0 both d1 and d2 are
     * "0" and FormatUtil.div is never called.
     */
    private fun initHint(data: PlatesDetailInfo) {
        val num = data.cognitiveList.firstList.size
        val num2 = data.cognitiveList.secondList.size
        val total = data.cognitiveList.firstList.size + data.cognitiveList.secondList.size + data.cognitiveList.thirdList.size
        val d1 = if (total == 0) "0" else
            FormatUtil.div((num * 100.0), total, 0).stripTrailingZeros().toPlainString()
        val d2 =
            if (total == 0) "0" else
                FormatUtil.div((num2 * 100.0), total, 0).stripTrailingZeros().toPlainString()

        // d1 and d2 are plain integer strings here, because the division uses scale 0 and
        // toPlainString avoids exponent notation such as 3E+1.
        val d3 = 100 - d1.toInt() - d2.toInt()

        requireView().findViewById<TextView>(R.id.tv_title).text = if (type != 0) "读写认知图谱" else "听说认知图谱"
        requireView().findViewById<TextView>(R.id.tv_total_score).text =
            HtmlUtils.setText("${if (type != 0) "读写认知积分" else "听说认知积分"}：<font color='#00afff'>${data.score}</font>")
        // A positive change gets ↑, zero shows 无变化, and a negative value keeps its own minus sign
        // before ↓, e.g. -3 shows as -3↓.
        val weakUp = if (data.weakUp > 0) "${data.weakUp}↑"
        else if (data.weakUp >= 0) "无变化" else "${data.weakUp}↓"
        requireView().findViewById<TextView>(R.id.tv_last_week).text =
            HtmlUtils.setText("较上周：<font color='#ff9900'>${weakUp}</font>")
        requireView().findViewById<TextView>(R.id.tv_total_percent).text =
            HtmlUtils.setText("总体优秀率：<font color='#00c0a2'>${data.greatRate}%</font>")
        requireView().findViewById<TextView>(R.id.tv_first_child).text =
            HtmlUtils.setText("<font color='#2dbcff'>${data.cognitiveList.firstList.size}个 (${d1}%)")
        requireView().findViewById<TextView>(R.id.tv_second_child).text =
            HtmlUtils.setText("<font color='#ffc49d'>${data.cognitiveList.secondList.size}个 (${d2}%)")
        requireView().findViewById<TextView>(R.id.tv_third_child).text =
            HtmlUtils.setText("<font color='#ff8888'>${data.cognitiveList.thirdList.size}个 (${d3}%)")
        requireView().findViewById<TextView>(R.id.tv_unreviewed).text = HtmlUtils.setText(
            "上图仅显示已复习知识点，剩余未复习知识点" + data.unstudyCognitiveCount + "个未展示"
        )

    }

    /**
     * Each pair holds the excellent and personal points for one list. Points are appended and
     * never cleared, so initPlates is expected to run once per fragment instance.
     */
    private val excellent = mutableListOf<Entry>()
    private val personal = mutableListOf<Entry>()

    private val excellent2nd = mutableListOf<Entry>()
    private val personal2nd = mutableListOf<Entry>()

    private val excellent3rd = mutableListOf<Entry>()
    private val personal3rd = mutableListOf<Entry>()
    /**
     * Holds the data the chart displays; the toggle handler adds sets to it and removes them.
     */
    private lateinit var lineChartData: LineData
    private lateinit var dataSetExcellent: LineDataSet
    private lateinit var dataSetExcellent2nd: LineDataSet
    private lateinit var dataSetExcellent3rd: LineDataSet
    /**
     * Builds six curves: a personal and an excellent one for each of the three lists, with x =
     * running item index across all lists and y = the item's score.
     */
    private fun initPlates(lineChart: LineChart, data: PlatesDetailInfo) {
        data.cognitiveList.firstList.forEachIndexed { index, value ->
            excellent.add(Entry(index.toFloat(), value.excellentScore.toFloat()))
            personal.add(Entry(index.toFloat(), value.personalScore.toFloat()))
        }
        // Second-list points start after the first list: with a first list of 4 items, index 0
        // here lands at x = 4.
        data.cognitiveList.secondList.forEachIndexed { index, value ->
            excellent2nd.add(
                Entry(
                    (index + data.cognitiveList.firstList.size).toFloat(),
                    value.excellentScore.toFloat()
                )
            )
            personal2nd.add(
                Entry(
                    (index + data.cognitiveList.firstList.size).toFloat(),
                    value.personalScore.toFloat()
                )
            )
        }
        // Third-list points follow both earlier lists: with sizes 4 and 3, index 0 here lands at x
        // = 7.
        data.cognitiveList.thirdList.forEachIndexed { index, value ->
            excellent3rd.add(
                Entry(
                    (index + data.cognitiveList.firstList.size + data.cognitiveList.secondList.size).toFloat(),
                    value.excellentScore.toFloat()
                )
            )
            personal3rd.add(
                Entry(
                    (index + data.cognitiveList.firstList.size + data.cognitiveList.secondList.size).toFloat(),
                    value.personalScore.toFloat()
                )
            )
        }
        // The excellent sets are kept as fields so the toggle can later add them to the chart and
        // remove them; all three share one colour and draw no circles.
        dataSetExcellent = LineDataSet(excellent, "excellent")
        dataSetExcellent.color =
            Color.parseColor("#22d7bb")
        dataSetExcellent.lineWidth = 1f// 设置线的宽度
        dataSetExcellent.setDrawCircleHole(false)// 是否显示圆孔
        dataSetExcellent.setDrawCircles(false)// 是否显示圆点
        dataSetExcellent.mode = LineDataSet.Mode.CUBIC_BEZIER// 设置是否为圆滑的线。更有折线的转角是方形还是圆滑的
        //曲线2
        dataSetExcellent2nd = LineDataSet(excellent2nd, "excellent")
        dataSetExcellent2nd.color =
            Color.parseColor("#22d7bb")
        dataSetExcellent2nd.lineWidth = 1f// 设置线的宽度
        dataSetExcellent2nd.setDrawCircleHole(false)// 是否显示圆孔
        dataSetExcellent2nd.setDrawCircles(false)// 是否显示圆点
        dataSetExcellent2nd.mode = LineDataSet.Mode.CUBIC_BEZIER
        //曲线3
        dataSetExcellent3rd = LineDataSet(excellent3rd, "excellent")
        dataSetExcellent3rd.color =
            Color.parseColor("#22d7bb")
        dataSetExcellent3rd.lineWidth = 1f// 设置线的宽度
        dataSetExcellent3rd.setDrawCircleHole(false)// 是否显示圆孔
        dataSetExcellent3rd.setDrawCircles(false)// 是否显示圆点
        dataSetExcellent3rd.mode = LineDataSet.Mode.CUBIC_BEZIER

        //曲线4
        val dataSetPersonal = LineDataSet(personal, "personal")
        dataSetPersonal.color =
            Color.parseColor("#2dbcff")
        dataSetPersonal.lineWidth = 1f // 设置线的宽度
        dataSetPersonal.setDrawCircleHole(false)// 是否显示圆孔
        dataSetPersonal.setDrawCircles(false)// 是否显示圆点
        dataSetPersonal.setDrawFilled(true)
        dataSetPersonal.fillDrawable = requireContext().getDrawable(R.drawable.aibk_bg_linechart)
        dataSetPersonal.mode = LineDataSet.Mode.CUBIC_BEZIER
        //曲线5
        val dataSetPersonal2nd = LineDataSet(personal2nd, "personal")
        dataSetPersonal2nd.color =
            Color.parseColor("#ffc49d")
        dataSetPersonal2nd.lineWidth = 1f // 设置线的宽度
        dataSetPersonal2nd.setDrawCircleHole(false)// 是否显示圆孔
        dataSetPersonal2nd.setDrawCircles(false)// 是否显示圆点
        dataSetPersonal2nd.setDrawFilled(true)
        dataSetPersonal2nd.fillDrawable = requireContext().getDrawable(R.drawable.aibk_bg_linechart2)
        dataSetPersonal2nd.mode = LineDataSet.Mode.CUBIC_BEZIER
        //曲线6
        val dataSetPersonal3rd = LineDataSet(personal3rd, "personal")
        dataSetPersonal3rd.color =
            Color.parseColor("#ff8888")
        dataSetPersonal3rd.lineWidth = 1f // 设置线的宽度
        dataSetPersonal3rd.setDrawCircleHole(false)// 是否显示圆孔
        dataSetPersonal3rd.setDrawCircles(false)// 是否显示圆点
        dataSetPersonal3rd.setDrawFilled(true)
        dataSetPersonal3rd.fillDrawable = requireContext().getDrawable(R.drawable.aibk_bg_linechart3)
        dataSetPersonal3rd.mode = LineDataSet.Mode.CUBIC_BEZIER

        // Only the personal curves are shown at first; the excellent ones appear only after the
        // toggle is clicked.
        lineChartData = LineData(
            dataSetPersonal,
            dataSetPersonal2nd,
            dataSetPersonal3rd
        )
        // Hides the numeric label that would otherwise be drawn at each point.
        lineChartData.setDrawValues(false)
        lineChart.data = lineChartData

        lineChart.axisLeft.apply {
            this.setDrawGridLines(false)
            this.textSize = 9f
            this.textColor = Color.parseColor("#999999")
            // Adds 5 units of extra space on the chart's left side.
            lineChart.setExtraOffsets(5f, 0f, 0f, 0f)

            // Fixes the left axis to the range 0 to 10.5 instead of fitting it to the data.
            this.spaceBottom = 0f
            this.granularity = 0.1f
            this.axisMinimum = 0f
            // 设置Y轴最大可见值
            this.axisMaximum = 10.5f

            // Returns a label only for 0, 10 and the exact values of data.bad, data.just and
            // data.good, and empty text for every other value. Floats are compared exactly, and
            // checks run in this order, so if two thresholds are equal the earlier label wins.
            // Example: a threshold of 6.0 shows as 6, because stripTrailingZeros drops the zero
            // decimal.
            this.valueFormatter = IAxisValueFormatter { value, _ ->
                if (value == 0f) {
                    "0"
                } else if (value == data.bad.toFloat()) {
                    "${if (type != 0) "能看懂" else "能朗读"}${
                        BigDecimal(data.bad).stripTrailingZeros()
                    }分"
                } else if (value == data.just.toFloat()) {
                    "${if (type != 0) "能拼写" else "能听懂"}${
                        BigDecimal(data.just).stripTrailingZeros()
                    }分"
                } else if (value == data.good.toFloat()) {
                    "${if (type != 0) "能书面表达" else "能口语表达"}${
                        BigDecimal(data.good).stripTrailingZeros()
                    }分"
                } else if (value == 10f) {
                    "10"
                } else {
                    ""
                }
            }
        }

        // The custom left-axis renderer is built from this chart's own transformer, viewport
        // handler and axis.
        val left = lineChart.getTransformer(YAxis.AxisDependency.LEFT)
        val abh = lineChart.viewPortHandler
        val leftAxia = lineChart.axisLeft
        lineChart.setRendererLeftYAxis(MyLineChartRender(abh, leftAxia, left))

        lineChart.axisRight.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.description.isEnabled = false
        // Zoom and scale are turned off, so the fixed axis range is always the visible range.
        lineChart.setPinchZoom(false)
        lineChart.setScaleEnabled(false)
        // 点击数据点时显示的标记视图
        val mv = MyMarkView(requireContext(), R.layout.item_achievement_markview)
        mv.chartView = lineChart
        lineChart.marker = mv

        lineChart.xAxis.apply {
            this.position = XAxis.XAxisPosition.BOTTOM
            this.setDrawAxisLine(true)
            this.setDrawGridLines(false)
            // X labels are hidden because x is only a running item index.
            this.setDrawLabels(false)
        }
        lineChart.setExtraBottomOffset(10f)
        // The curves are revealed from left to right over 1000 ms.
        lineChart.animateX(1000)
    }


    /**
     * Inner, so it can read platesDetail and the fragment's tv_excellent toggle state.
     */
    inner class MyMarkView(context: Context, layoutResource: Int) :
        MarkerView(context, layoutResource) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Maps x back to the list that produced it. Example: sizes 4, 3 and 2 with x = 8 gives
            // 8 > 6, so index3 = 8 - 4 - 3 = 1 selects thirdList[1]; with x = 5, 5 <= 6 and index2
            // = 1 selects secondList[1].
            val index = e!!.x.toInt()
            val index2 = e.x.toInt() - platesDetail!!.cognitiveList.firstList.size
            val index3 =
                e.x.toInt() - platesDetail!!.cognitiveList.firstList.size - platesDetail!!.cognitiveList.secondList.size

            val firstList = platesDetail!!.cognitiveList.firstList
            val secondList = platesDetail!!.cognitiveList.secondList
            val thirdList = platesDetail!!.cognitiveList.thirdList


            findViewById<TextView>(R.id.tv_hint).text =
                if (index <= firstList.size - 1) "${firstList[index].zsdString}\n${
                    if (requireView().findViewById<TextView>(R.id.tv_excellent).tag == 1)
                        "个人认知积分：${firstList[index].personalScore}\n优秀学生认知积分：${firstList[index].excellentScore}"
                    else
                        "个人认知积分：${firstList[index].personalScore}"
                }" else if (index <= firstList.size + secondList.size - 1) "${secondList[index2].zsdString}\n${
                    if (requireView().findViewById<TextView>(R.id.tv_excellent).tag == 1)
                        "个人认知积分：${secondList[index2].personalScore}\n优秀学生认知积分：${secondList[index2].excellentScore}"
                    else
                        "个人认知积分：${secondList[index2].personalScore}"
                }" else "${thirdList[index3].zsdString}\n${
                    if (requireView().findViewById<TextView>(R.id.tv_excellent).tag == 1)
                        "个人认知积分：${thirdList[index3].personalScore}\n优秀学生认知积分：${thirdList[index3].excellentScore}"
                    else
                        "个人认知积分：${thirdList[index3].personalScore}"
                }"

            // Called after the text is set so MarkerView can measure and lay out the updated
            // content.
            super.refreshContent(e, highlight)
        }
    }
}
