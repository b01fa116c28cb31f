/*
 * Shows a student's study time on every start. It requests study-time info through MarkViewModel,
 * fills three hour totals via initData, then either shows the empty message or draws a line chart
 * of daily values via initChart. The fields lineEntries and xLabels are rebuilt together by
 * initChart and must stay index-aligned. The loading dialog is shown before the request and
 * dismissed on both the success and the error path.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.StuStudyTimeInfo
import com.zenreren.aikfc.base.networkRequest.entity.StudyTime
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.chart.AxisLeftUnits
import com.zenreren.aikfc.stuanalysis.chart.LineChartManager
import kotlinx.android.synthetic.main.activity_study_time.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * 学习时长
 */
class StudyTimeActivity : BaseActivity() {
    private val viewModel by viewModel<MarkViewModel>()
    /**
     * Chart points built in initChart, with the list index as x and perTime as y.
     */
    private val lineEntries = mutableListOf<Entry>()
    /**
     * Day labels for the x axis, where the label at position i belongs to the point with x = i.
     */
    private val xLabels = mutableListOf<String>()

    override fun setLayout(): Int {
        return R.layout.activity_study_time
    }

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the activity becomes visible again, so the data is refetched and the
        // chart redrawn on every return.
        loadingDialog.show()
        viewModel.getStuStudyTime()
            .doOnSubscribe { return@doOnSubscribe }
            .bindLifeCycle(this)
            .subscribe({
                // A code of 1 is treated as success; any other code only shows the server message.
                if (it.code == 1) {
                    // Totals are filled before the empty check, so they appear even when there are
                    // no daily entries.
                    initData(it.data)
                    if (it.data.studyTimeList.isEmpty()) {
                        group5.visibility = View.GONE
                        tv_empty.visibility = View.VISIBLE

                    } else {
                        group5.visibility = View.VISIBLE
                        tv_empty.visibility = View.GONE
                        initChart(it.data.studyTimeList)
                    }
                } else {
                    ZenrerenUtils.showShort(this, it.message)
                }
                loadingDialog.dismiss()
            }, {
                loadingDialog.dismiss()
                ZenrerenUtils.showShort(this, it.message)
            })
    }

    private fun initChart(data: List<StudyTime>) {
        // Clearing here keeps repeated onStart loads from appending duplicate points and labels.
        lineEntries.clear()
        xLabels.clear()
        val yValue = mutableListOf<Float>()
        // The x value is the position, not a date; three days give x = 0, 1, 2 with labels at the
        // same indexes.
        data.forEachIndexed { index, studyTime ->
            val entry = Entry(index.toFloat(), studyTime.perTime)
            lineEntries.add(entry)
            yValue.add(studyTime.perTime)
            xLabels.add(studyTime.dayTime)
        }
        LineChartManager(chart_time).apply {
            chart_time.run {
                // 图表偏移量，能防止X轴等超出图表边界
                setExtraOffsets(20f, 5f, 20f, 30f)
                // With more than five points, only a five-unit window of the x axis is visible at
                // once.
                if (data.size > 5) {
                    setVisibleXRangeMaximum(5f) //最多显示多少条数据
                }
                xAxis.run {
                    // Half a unit of padding on each side keeps the end points off the edges; for
                    // three points the axis spans -0.5 to 2.5.
                    axisMinimum = -0.5f
                    axisMaximum = data.size - 0.5f
                    // One label per point; IndexAxisValueFormatter looks up xLabels by the x
                    // value's index.
                    labelCount = xLabels.size
                    valueFormatter = IndexAxisValueFormatter(xLabels)
                }
                axisLeft.run {
                    setDrawGridLines(true)
                    this.axisMinimum = 0f
                    // The y axis starts at 0, and its top is derived from all perTime values by
                    // AxisLeftUnits.
                    this.axisMaximum = AxisLeftUnits.getYmax(yValue.toTypedArray())
                    gridColor = Color.parseColor("#8097b1") //图表内的分割线
                    enableGridDashedLine(4f, 2f, 0f)
                }
                val set = LineDataSet(lineEntries, "").apply {
                    // Colour 0 is fully transparent, so tapping a point draws no visible
                    // highlight.
                    setHighLightColor(0)
                    setCircleRadius(1f)
                    setCircleColor(Color.parseColor("#0099ff"))
                    setColor(Color.parseColor("#0099ff"))
                    setLineWidth(1f)
                    setDrawCircleHole(false)
                    setDrawFilled(true)
                    setFillDrawable(
                        ContextCompat.getDrawable(this@StudyTimeActivity, R.drawable.aibk_bg_linechart)
                    )
                    setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                }
                // Point values are hidden, so only the line and its filled area show.
                setData(LineData(set).apply { setDrawValues(false) })
                animateX(1000)
            }


        }
    }

    /**
     * Each BigDecimal is rounded half-up to one decimal, trailing zeros are dropped, and "h" is
     * appended. For example, 2.45 gives "2.5h" and 3.04 gives "3h". toPlainString keeps 10.0 as
     * "10h" rather than exponent form.
     */
    @SuppressLint("SetTextI18n")
    private fun initData(data: StuStudyTimeInfo) {
        tv_personal.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_personal.text =
            data.stuStudyTime.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + "h"
        tv_avg.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_avg.text =
            data.gradeAvgStudyTime.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + "h"
        tv_excellent.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_excellent.text =
            data.gradeExcellentStudyTime.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + "h"
    }

    /**
     * No toolbar; the layout's own back icon finishes the activity.
     */
    override fun isNeedToolBar(): Boolean {
        return false
    }
}
