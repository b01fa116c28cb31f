/*
 * Shows a student's exercise accuracy screen. Each time the activity starts it asks MarkViewModel
 * for trait data, and on a success code it fills an animated headline rate, a line chart of
 * per-paper correct rates and a bar chart of per-question-type score rates measured against the
 * average. Each chart section switches to its empty-state text when its list is empty. The entry
 * and label lists are fields that are cleared before every rebuild. The loading dialog shown
 * before the request is dismissed on both the success and the error path.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.PaperCorrectRate
import com.zenreren.aikfc.base.networkRequest.entity.StuExerciseTraitInfo
import com.zenreren.aikfc.base.networkRequest.entity.TypeInfo
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.setHappyTtf
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.chart.BarChartManager
import com.zenreren.aikfc.stuanalysis.chart.CustomXAxisRenderer
import com.zenreren.aikfc.stuanalysis.chart.DoubleBarChart
import com.zenreren.aikfc.stuanalysis.chart.LineChartManager

import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.math.BigDecimal
import java.math.RoundingMode

class ExerciseTraitActivity : BaseActivity() {

    /**
     * One Entry per paper: x is the paper's index and y is its correct rate as a percentage.
     */
    private val paperEntries: MutableList<Entry> = ArrayList()
    private val paperLabels: MutableList<String> = ArrayList()
    /**
     * Unbroken paper names, in the same order as paperEntries, so MyMarkView can look a name up by
     * an entry's x value.
     */
    private val labels: MutableList<String> = ArrayList()

    private val quesBarEntries: MutableList<BarEntry> = ArrayList()
    private val quesLabels: MutableList<String> = ArrayList()
    /**
     * Resolved through Koin on first use; LazyThreadSafetyMode.NONE does no locking, so the first
     * access must not race across threads.
     */
    private val viewModel: MarkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MarkViewModel>()
    }

    override fun setLayout(): Int {
        return R.layout.activity_exercise_trait
    }

    override fun initView() {
        // This back icon is the screen's only navigation control, because isNeedToolBar returns
        // false.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_name).text = "做题平均正确率"
    }

    /**
     * The request runs in onStart, not in initView, so the data reloads every time the screen
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuExerciseTrait()
            .doOnSubscribe {

            }.bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    // A code of 1 counts as success, and data is then assumed non-null. Any other
                    // code only shows the server message.
                    initData(it.data!!)
                    initLineChart(it.data!!.paperCorrectRateList)
                    initBarChart(it.data!!.typeInfoList, it.data!!.typeInfoAvgScore)
                } else {
                    ZenrerenUtils.showShort(this, it.message)
                }
                // The dialog is dismissed after either branch, and also in the error callback
                // below.
                loadingDialog.dismiss()
            }, {
                loadingDialog.dismiss()
                ZenrerenUtils.showShort(this, it.message)
            })
    }

    private fun initLineChart(data: List<PaperCorrectRate>) {
        if (data.isEmpty()) {
            findViewById<Group>(R.id.group3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty).setHappyTtf()
            return
        } else {
            findViewById<Group>(R.id.group3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        }

        // The lists persist across onStart calls, so they are cleared first to avoid appending
        // duplicate points and labels.
        paperLabels.clear()
        labels.clear()
        paperEntries.clear()
        data.forEachIndexed { index, it ->
            var f = 100 * it.paperCorrectRate
            // The rate is a fraction scaled to a percentage, e.g. 0.85 becomes 85.
            val avg = Entry(index.toFloat(), f)
            paperEntries.add(avg)
            labels.add(it.paperName)
            val buffer = StringBuffer(it.paperName)

            // Break long paper names into lines of five characters when there are several papers
            var i = 5
            // Each earlier newline shifts later positions by one, so the insert index is i plus
            // (i/5 − 1). For a 12-character name with three or more papers, breaks go at index 5
            // and then 11, giving three lines of 5, 5 and 2 characters. A name of exactly 5
            // characters gets no break because i < length fails.
            while (i < it.paperName.length && data.size >= 3) {
                buffer.insert(6 * i / 5 - 1, "\n")
                i += 5
            }
            paperLabels.add(buffer.toString())
        }
        val chart = findViewById<LineChart>(R.id.chart_paper)
        LineChartManager(chart)
        chart.setExtraOffsets(0f, 8f, 0f, 20f)
        var viewPortHandler = chart.viewPortHandler
        val xAxis = chart.xAxis
        val leftYAxis = chart.getTransformer(YAxis.AxisDependency.LEFT)

        chart.setXAxisRenderer(
            CustomXAxisRenderer(
                viewPortHandler,
                xAxis,
                leftYAxis
            )
        )
        val xAxisa = chart.xAxis
        // Half a unit of padding on each side centres the points in their slots. For 4 papers the
        // axis runs from −0.5 to 3.5.
        xAxisa.axisMinimum = -0.5f
        xAxisa.axisMaximum = data.size - 0.5f
        xAxisa.setLabelCount(data.size)
        xAxisa.textSize = 10f
        // This replaces the bottom offset of 20 set above with 40, leaving room for labels broken
        // across several lines.
        chart.setExtraBottomOffset(40f)
        xAxisa.valueFormatter = IndexAxisValueFormatter(paperLabels)
        val leftAxis = chart.axisLeft
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 25f
        // With granularity 25 the grid lines fall at 0, 25, 50, 75 and 100. The maximum of 108
        // leaves headroom above 100 percent.
        leftAxis.axisMaximum = 108f
        leftAxis.gridColor = Color.parseColor("#8097b1")
        leftAxis.enableGridDashedLine(4f, 2f, 0f)
        // With more than five papers only five slots are visible at once, and the rest is reached
        // by scrolling horizontally.
        if (data.size > 5) {
            chart.setVisibleXRangeMaximum(5f)
        }

        chart.data = LineData(
            LineDataSet(paperEntries, "").apply {
                highLightColor = Color.TRANSPARENT
                setDrawValues(false)
                circleRadius = 1f
                setCircleColor(Color.parseColor("#0099ff"))
                color = Color.parseColor("#0099ff")
                lineWidth = 1f
                setDrawFilled(true)
                setDrawCircleHole(false)
                setDrawCircles(false)
                fillDrawable = ContextCompat.getDrawable(
                    this@ExerciseTraitActivity,
                    R.drawable.aibk_bg_linechart
                )
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            })

        chart.animateX(1000)
    }

    private fun initBarChart(data: List<TypeInfo>, typeInfoAvgScore: BigDecimal) {
        if (data.isEmpty()) {
            findViewById<Group>(R.id.group4).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty2).setHappyTtf()
            return
        } else {
            findViewById<Group>(R.id.group4).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty2).visibility = View.GONE
        }

        quesBarEntries.clear()
        quesLabels.clear()
        data.forEachIndexed { index, it ->
            val makeHigh = if (it.typeScoreRate >= typeInfoAvgScore.toFloat()) true else false
            val typeScoreRate = BarEntry(index.toFloat(), 100 * it.typeScoreRate, makeHigh)
            quesBarEntries.add(typeScoreRate)
            quesLabels.add(it.typeName)
        }

        val chart = findViewById<DoubleBarChart>(R.id.chart_question)
        BarChartManager(chart)
        // The average is shown as a whole percentage: 0.6666 → 66.66 → 67, displayed as "67%".
        // toPlainString keeps values like 70 from printing in exponent form after
        // stripTrailingZeros.
        findViewById<TextView>(R.id.tv_score_rate_avg).text =
            "―――― 平均正确率" + typeInfoAvgScore.multiply(
                BigDecimal(100)
            ).setScale(
                0, RoundingMode.HALF_UP
            ).stripTrailingZeros().toPlainString() + "%"
        chart.setExtraOffsets(10f, 8f, 20f, 20f)
        val xAxis = chart.xAxis
        xAxis.setDrawAxisLine(true)
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = data.size - 0.5f
        xAxis.setLabelCount(data.size)
        xAxis.valueFormatter = IndexAxisValueFormatter(quesLabels)
        if (data.size > 5) {
            chart.setVisibleXRangeMaximum(5f)
        }
        val leftAxis = chart.axisLeft

        // The limit line uses the same HALF_UP rounding as the label above, so the line's height
        // and the displayed average agree.
        val limitLine = LimitLine(
            typeInfoAvgScore.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toFloat(),
            ""
        )
        limitLine.textSize = 12f
        limitLine.lineColor = Color.parseColor("#00ad92")
        limitLine.textColor = Color.parseColor("#00ad92")
        leftAxis.addLimitLine(limitLine)
        leftAxis.granularity = 25f
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 108f
        leftAxis.setDrawGridLines(true)
        leftAxis.enableGridDashedLine(4f, 2f, 0f)
        leftAxis.gridColor = Color.parseColor("#8097b1")

        chart.data = BarData(
            BarDataSet(quesBarEntries, "").apply {
                isHighlightEnabled = false
                // Bar values print with one decimal using HALF_UP rounding, e.g. 66.666 is shown
                // as "66.7".
                valueFormatter =
                    IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                        BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_UP)
                            .toPlainString()
                    }
                valueTextSize = 11f
                valueTextColor = Color.parseColor("#0099ff")
            }).apply {
            // The bar width is a fraction of one x slot, so each bar fills about two ninths of its
            // slot.
            barWidth = 0.22222222f
        }

        chart.animateXY(1000, 1000)
    }

    private fun initData(info: StuExerciseTraitInfo) {
        // The headline rate comes from the same typeInfoAvgScore as the bar chart's average: 0.745
        // → 74.5 → 75.
        val rate = info.typeInfoAvgScore.multiply(BigDecimal(100))
            .setScale(0, RoundingMode.HALF_UP).toInt()
        findViewById<TextView>(R.id.tv_score_rate).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        findViewById<TextView>(R.id.tv_percent).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

        // The text and progress-bar animators run side by side for 1000 ms from 0 to the same
        // rate, so the number and the bar fill in step.
        val animTv = ValueAnimator.ofInt(0, rate)
        animTv.duration = 1000
        animTv.addUpdateListener {
            findViewById<TextView>(R.id.tv_score_rate).text = (it.animatedValue as Int).toString()
        }
        animTv.start()

        val animPb = ValueAnimator.ofInt(0, rate)
        animPb.duration = 1000
        animPb.addUpdateListener {
            findViewById<ProgressBar>(R.id.pb_score_rate).progress = it.animatedValue as Int
        }
        animPb.start()

        // Only the first genre name is used. A name of 5 or more characters is split after its
        // second character, e.g. "ABCDE" becomes "AB\nCDE". Shorter names show unchanged, and an
        // empty list shows "无".
        findViewById<TextView>(R.id.tv_highest).text = if (info.maxRateGenreName.isEmpty()) "无"
        else (if (info.maxRateGenreName!![0]!!.length >= 5) info.maxRateGenreName!![0]!!.substring(
            0,
            2
        ) + "\n" + info.maxRateGenreName!![0]!!.substring(
            2,
            info.maxRateGenreName!![0]!!.length
        ) else info.maxRateGenreName!![0])

        // The lowest-rate genre follows the same empty, split and unchanged rules as the highest.
        findViewById<TextView>(R.id.tv_lowest).text = if (info.minRateGenreName.isEmpty()) "无"
        else (if (info.minRateGenreName!![0]!!.length >= 5) info.minRateGenreName!![0]!!.substring(
            0,
            2
        ) + "\n" + info.minRateGenreName!![0]!!.substring(
            2,
            info.minRateGenreName!![0]!!.length
        ) else info.minRateGenreName!![0])
    }

    /**
     * A chart marker that shows the full, unbroken paper name for the highlighted entry, instead
     * of the line-broken axis label.
     */
    inner class MyMarkView(context: Context, layoutResource: Int) :
        MarkerView(context, layoutResource) {
        val tvContent: TextView = findViewById(R.id.tv_full_name)!!
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // The entry's x value is its index in the list, and labels was filled in the same loop
            // as paperEntries, so the two indices line up.
            tvContent.text = labels[e!!.x.toInt()]
            super.refreshContent(e, highlight)
        }

        /**
         * The marker is first centred horizontally on the point, then clamped to the chart's left
         * and right edges. For a chart 400 wide, a marker 100 wide and posX 30, the centred x
         * offset of −50 would cross the left edge, so it becomes −30. The vertical offset is then
         * overwritten so the marker's bottom sits on the chart's bottom edge, whatever posY is.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val chartView = chartView
            val offset = MPPointF()
            val width = width.toFloat()
            val height = height.toFloat()
            offset.x = getOffset().x - width / 2
            offset.y = getOffset().y - height
            if (posX + offset.x < 0) {
                offset.x = -posX
            } else if (chartView != null && posX + width + offset.x > chartView.width) {
                offset.x = chartView.width - posX - width
            }
            offset.y = chartView!!.height - posY - height
            return offset
        }

    }

    override fun isNeedToolBar(): Boolean {
        return false
    }
}
