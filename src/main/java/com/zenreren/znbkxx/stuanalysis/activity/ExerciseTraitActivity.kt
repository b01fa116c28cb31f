/*
 * Fetches the student's exercise-trait summary from MarkViewModel each time the screen starts,
 * then shows it: an animated average correct rate with a progress bar, the highest and lowest
 * genre names, a line chart of per-paper correct rates and a bar chart of per-type score rates
 * with an average line. On a code 1 reply onStart calls initData, initLineChart and initBarChart
 * in that order. Each chart method clears and refills its entry and label lists before binding
 * them. The inner marker view looks up full paper names in labels by each entry's x index, so
 * labels must stay in step with paperEntries. Rates are multiplied by 100 to plot on a 0–108 axis.
 */
package com.zenreren.znbkxx.stuanalysis.activity

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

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
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.PaperCorrectRate
import com.zenreren.znbkk.base.networkRequest.entity.StuExerciseTraitInfo
import com.zenreren.znbkk.base.networkRequest.entity.TypeInfo
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.chart.BarChartManager
import com.zenreren.znbkxx.stuanalysis.chart.CustomXAxisRenderer
import com.zenreren.znbkxx.stuanalysis.chart.LineChartManager

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.activity_exercise_trait.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class ExerciseTraitActivity : BaseActivity() {

    //折线图
    private val paperEntries = arrayListOf<Entry>()
    private val paperLabels = arrayListOf<String>()
    /**
     * Full paper names, in the same index order as paperEntries; paperLabels holds the shortened
     * axis text for the same papers.
     */
    private val labels = arrayListOf<String>()   //弹出显示的完整名称

    //柱状图
    private val quesBarEntries = arrayListOf<BarEntry>()
    /**
     * Bar axis names, in the same index order as quesBarEntries.
     */
    private val quesLabels = arrayListOf<String>()

    private val viewModel: MarkViewModel by viewModel()

    override fun setLayout(): Int = R.layout.activity_exercise_trait

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_name.text = "做题平均正确率"
    }

    /**
     * Running the request in onStart reloads the data whenever the activity comes back to the
     * foreground, which is why the init methods clear their lists first.
     */
    override fun onStart() {
        super.onStart()

        loadingDialog.show()
        viewModel.getStuExerciseTrait()
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe({
                    // Code 1 is the success case; the loading dialog is dismissed on both branches
                    // and in the error callback.
                    if (it.code == 1) {
                        val stuExerciseTraitInfo = it.data as StuExerciseTraitInfo
                        initData(stuExerciseTraitInfo)
                        initLineChart(stuExerciseTraitInfo.paperCorrectRateList)
                        initBarChart(stuExerciseTraitInfo.typeInfoList, stuExerciseTraitInfo.typeInfoAvgScore)
                    } else {
                        ZenrerenUtils.showShort(this, it.message)
                    }
                    loadingDialog.dismiss()
                }, {
                    loadingDialog.dismiss()
                    ZenrerenUtils.showShort(this, it.message)
                })
    }


    /**
     * An empty list hides group3 and shows tv_empty; otherwise each paper becomes one point at x =
     * its index, e.g. a rate of 0.85 plots at y 85.
     */
    private fun initLineChart(data: List<PaperCorrectRate>) {
        if (data.isEmpty()) {
            group3.visibility = View.GONE
            tv_empty.visibility = View.VISIBLE
            return
        }
        group3.visibility = View.VISIBLE
        tv_empty.visibility = View.GONE

        paperLabels.clear()
        labels.clear()
        paperEntries.clear()
        data.forEachIndexed { index, paperCorrectRate ->
            val y = paperCorrectRate.paperCorrectRate * 100

            val entry = Entry(index.toFloat(), y)
            paperEntries.add(entry)

            var paperName = paperCorrectRate.paperName
            // Names over 5 characters are cut for the axis, e.g. a 7-character name becomes its
            // first 5 plus "...", while labels keeps the whole name for the marker.
            if (paperName.length > 5) {
                paperName = paperName.substring(0, 5) + "..."
            }
            labels.add(paperCorrectRate.paperName)
            paperLabels.add(paperName)
        }

        //---------折线图--------
        LineChartManager(chart_paper)
        chart_paper.apply {
            extraLeftOffset = 0f
            extraRightOffset = 0f
            extraBottomOffset = 20f
            extraTopOffset = 8f

            //自定义x轴的值  （自定义具体某一个X轴label的位置）
            val rect = viewPortHandler
            val xAxis = xAxis
            val transformer = getTransformer(YAxis.AxisDependency.LEFT)
            // The custom renderer shares the chart's viewport, x axis and left-axis transformer,
            // so it places labels in the same coordinates as the data.
            xAxisRenderer = CustomXAxisRenderer(rect, xAxis, transformer)

            //x轴
            val xaxis = xAxis     //x轴
            xaxis.apply {
                // Half a slot of padding on each side keeps the first and last points off the
                // edges, e.g. 3 papers give a range of -0.5 to 2.5 with 3 labels.
                axisMinimum = -0.5f
                axisMaximum = data.size - 0.5f

                labelCount = data.size
                textSize = 10f
                extraBottomOffset = 40f

                valueFormatter = IndexAxisValueFormatter(paperLabels)
            }

            //y轴
            axisLeft.apply {
                setDrawGridLines(true)  //绘制网格线
                axisMinimum = 0f
                // A step of 25 gives grid lines at 0, 25, 50, 75 and 100.
                granularity = 25f
                axisMaximum = 108f   //+8是为了top在顶部
                gridColor = Color.parseColor("#8097b1")
                enableGridDashedLine(4f, 2f, 0f)
            }

            // With more than five papers only five slots show at once and the rest are reached by
            // scrolling.
            if (data.size > 5) {
                setVisibleXRangeMaximum(5f)
            }

            val dataSet = LineDataSet(paperEntries, "")
            dataSet.apply {
                // A transparent highlight means a tap shows only the marker, not a highlight line.
                highLightColor = Color.TRANSPARENT
                setDrawValues(false)

                circleRadius = 1f
                setCircleColor(Color.parseColor("#0099ff"))

                color = Color.parseColor("#0099ff")
                lineWidth = 1f
                setDrawFilled(true)
                setDrawCircleHole(false)
                setDrawCircles(false)

                fillDrawable = ContextCompat.getDrawable(this@ExerciseTraitActivity, R.drawable.aibk_bg_linechart)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            }
            val lineData = LineData(dataSet)
            this.data = lineData


            val view_diagnosis_papername = R.layout.view_diagnosis_papername
            // The marker needs chartView set so getOffsetForDrawingAtPoint can read the chart's
            // size.
            val mv = MyMarkView(this@ExerciseTraitActivity, view_diagnosis_papername)
            mv.chartView = this
            marker = mv

            animateX(1000)
        }
    }


    /**
     * Same empty handling as the line chart, using group4 and tv_empty2, with one bar per question
     * type at x = its index.
     */
    private fun initBarChart(data: List<TypeInfo>, typeInfoAvgScore: BigDecimal) {
        if (data.isEmpty()) {
            group4.visibility = View.GONE
            tv_empty2.visibility = View.VISIBLE
            return
        }
        group4.visibility = View.VISIBLE
        tv_empty2.visibility = View.GONE

        quesBarEntries.clear()
        quesLabels.clear()
        data.forEachIndexed { index, typeInfo ->
            val isMax = typeInfo.typeScoreRate >= typeInfoAvgScore.toFloat()
            val entry = BarEntry(index.toFloat(), typeInfo.typeScoreRate * 100, isMax)
            quesBarEntries.add(entry)
            quesLabels.add(typeInfo.typeName)
        }

        //---------柱状图--------
        BarChartManager(chart_question)
        // The average is shown as a whole percent, rounded half up, e.g. 0.656 gives "66";
        // toPlainString keeps 100 from printing as 1E+2 after stripTrailingZeros.
        tv_score_rate_avg.text = "―――― 平均正确率" + typeInfoAvgScore.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%"
        chart_question.apply {
            extraTopOffset = 8f
            extraRightOffset = 20f
            extraBottomOffset = 20f
            extraLeftOffset = 10f

            //x轴
            val xaxis = xAxis     //x轴
            xaxis.apply {
                setDrawAxisLine(true)
                axisMinimum = -0.5f
                axisMaximum = data.size - 0.5f

                labelCount = data.size
                valueFormatter = IndexAxisValueFormatter(quesLabels)
            }

            if (data.size > 5) {
                setVisibleXRangeMaximum(5f)
            }

            axisLeft.apply {
                // The limit line uses the same rounded percent as the text above, so the two
                // agree.
                val ll1 = LimitLine(typeInfoAvgScore.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toFloat(), "")
                ll1.textSize = 12f
                ll1.lineColor = Color.parseColor("#00ad92")
                ll1.textColor = Color.parseColor("#00ad92")  //文字颜色
                addLimitLine(ll1)

                granularity = 25f
                axisMinimum = 0f
                axisMaximum = 108f   //+8是为了top在顶部

                setDrawGridLines(true)
                enableGridDashedLine(4f, 2f, 0f)
                gridColor = Color.parseColor("#8097b1")
            }

            val barDataSet = BarDataSet(quesBarEntries, "")
            barDataSet.apply {
                isHighlightEnabled = false
                // Bar labels show two decimals and a percent sign, e.g. 66.666 gives "66.67%";
                // bars at zero or below get no label.
                valueFormatter = IValueFormatter { value, _, _, _ ->
                    if (value > 0) {
                        BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%"
                    } else {
                        ""
                    }
                }
                valueTextSize = 11f
                valueTextColor = Color.parseColor("#0099ff")
            }
            val barData = BarData(barDataSet)
            // X slots are one unit apart, so each bar fills about 22% of its slot.
            barData.barWidth = 0.222222222222.toFloat()

            this.data = barData
            animateXY(1000, 1000)
        }
    }


    private fun initData(data: StuExerciseTraitInfo) {
        // The average fraction becomes a whole percent, rounded half up, e.g. 0.845 gives 85; this
        // integer drives both animations.
        val multiply = data.typeInfoAvgScore.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)

        val bindInt = multiply.intValue()
        tv_score_rate.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_percent.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        // Two one-second animators count from 0 to the percent, one updating the number text and
        // one the progress bar.
        val va1 = ValueAnimator.ofInt(0, bindInt)
        va1.duration = 1000
        va1.addUpdateListener {
            val value = (it.animatedValue as Int).toString()
            tv_score_rate.text = value
        }
        va1.start()

        val va2 = ValueAnimator.ofInt(0, bindInt)
        va2.duration = 1000
        va2.addUpdateListener {
            val value = it.animatedValue as Int
            pb_score_rate.progress = value
        }
        va2.start()

        // An empty list shows "无"; otherwise only the first name is shown, and names of 5 or more
        // characters break after the second, e.g. "ABCDE" becomes "AB" then "CDE".
        tv_highest.text = if (data.maxRateGenreName.isEmpty()) {
            "无"
        } else {
            var s = data.maxRateGenreName[0]
            if (s.length >= 5) {
                s = s.substring(0, 2) + "\n" + s.substring(2, s.length)
            }
            s
        }
        tv_lowest.text = if (data.minRateGenreName.isEmpty()) {
            "无"
        } else {
            var s = data.minRateGenreName[0]
            if (s.length >= 5) {
                s = s.substring(0, 2) + "\n" + s.substring(2, s.length)
            }
            s
        }
    }

    override fun isNeedToolBar(): Boolean = false


    /**
     * Popup for a tapped line-chart point, showing that paper's full name.
     */
    inner class MyMarkView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

        val tvContent: TextView = findViewById(R.id.tv_full_name)

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Each entry's x was set from its list index, so toInt recovers the index into labels.
            tvContent.text = labels[e!!.x.toInt()]
            super.refreshContent(e, highlight)
        }

        /**
         * The marker starts centred horizontally above the point, then is shifted inside the
         * chart's left or right edge. For example, with posX 10 and width 100 the start offset is
         * -50; since 10 - 50 < 0 it becomes -10, putting the marker's left edge at 0.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val c = chartView
            val mOffset = MPPointF(0f, 0f)

            mOffset.x = offset.x - width.toFloat() / 2
            mOffset.y = offset.y - height.toFloat()

            if (posX + mOffset.x < 0) {
                mOffset.x = -posX
            } else if (c != null && posX + width.toFloat() + mOffset.x > c.width) {
                mOffset.x = c.width - posX - width.toFloat()
            }
            // The vertical offset ignores the earlier y value: top = posY + offset = chart height
            // - marker height, so the marker's bottom always sits on the chart's bottom edge.
            mOffset.y = c.height - posY - height.toFloat()
            return mOffset
        }
    }
}
