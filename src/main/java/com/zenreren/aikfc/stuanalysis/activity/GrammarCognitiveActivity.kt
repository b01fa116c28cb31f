/*
 * Shows a student's grammar analysis: each time the screen starts it requests grammar info for the
 * zsdArea passed in the intent, then fills the summary widgets and builds a bar chart of per-topic
 * score rates. A loading dialog is shown before the request and dismissed on success, on a
 * non-success code, or on a network failure. initData animates the overall rate, the progress bar
 * and, when an excellent-student rate is present, two markers sliding along that bar after layout.
 * initChart turns each topic into a percentage bar plus a wrapped label, clearing the shared entry
 * and label lists first so repeated loads do not duplicate bars.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.GrammarTopicRate
import com.zenreren.aikfc.base.networkRequest.entity.StuGrammarInfo
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.uikit.CircleProgressBar
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.chart.CustomXAxisRenderer
import com.zenreren.aikfc.stuanalysis.chart.BarChartManager
import com.zenreren.aikfc.stuanalysis.chart.SingleBarChart

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

class GrammarCognitiveActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent; null when the extra is absent, and forwarded
     * unchanged to both the request and StudyPlanActivity.
     */
    private val zsdArea by lazy { intent.getStringExtra("zsdArea") }

    override fun setLayout(): Int {
        return R.layout.activity_grammar_cognitive
    }

    /**
     * No synchronisation is used; the view model is only read from onStart, on the main thread.
     */
    private val viewModel: MarkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MarkViewModel>()
    }

    /**
     * Index-aligned with barEntries: the bar at x = i is labelled xLabels[i], which
     * IndexAxisValueFormatter looks up from the x value.
     */
    private val xLabels = mutableListOf<String>()
    private val barEntries = mutableListOf<BarEntry>()

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_study_plan).setOnClickListener {
            startActivity(Intent(this, StudyPlanActivity::class.java).putExtra("type", 1).putExtra("zsdArea",zsdArea))
        }
    }

    /**
     * Loading here rather than in onCreate repeats the request whenever the screen returns to the
     * foreground, for example after coming back from StudyPlanActivity.
     */
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuGrammer(zsdArea).doOnSubscribe {  }.bindLifeCycle(this)
            .subscribe({
                // Code 1 means success; any other code shows the server's message instead of data.
                if (it.code == 1) {
                    initData(it.data as StuGrammarInfo)
                    initChart(it.data.grammarTopicRateList)
                } else {
                    ZenrerenUtils.showShort(this, it.message)
                }
                loadingDialog.dismiss()
            }, {
                ZenrerenUtils.showShort(
                    this,
                    when (it) {
                        is TimeoutException,is SocketTimeoutException,is ConnectException-> getString(
                            R.string.aibk_network_timeout
                        )
                        else -> getString(R.string.aibk_server_sick)
                    }
                )
                loadingDialog.dismiss()
            })
    }

    private fun initChart(data: List<GrammarTopicRate>) {
        val chart = findViewById<SingleBarChart>(R.id.chart)
        BarChartManager(chart)
        barEntries.clear()
        xLabels.clear()
        // A rate of 0.8567 becomes 85.67, is rounded half-up to 85.7 and is stored as the bar
        // height 85.7f.
        data.forEachIndexed { index, grammarTopicRate ->
            val precent = grammarTopicRate.u_TopicScoreRate.multiply(BigDecimal(100))
                .setScale(1, RoundingMode.HALF_UP).toPlainString().toFloat()
            barEntries.add(BarEntry(index.toFloat(), precent))
            // wrap the topic name onto a new line every five characters
            xLabels.add(StringBuffer(grammarTopicRate.u_TopicName).apply {
                // The range is fixed from the original length, and each earlier newline shifts
                // later positions by one, so the k-th break goes at 5k + (k - 1), which is i*6/5 -
                // 1; "ABCDEFGHIJKL" becomes "ABCDE\nFGHIJ\nKL", while a ten-character name gets
                // only one break.
                for (i in 5 until length step 5) {
                    insert(i * 6 / 5 - 1, "\n")
                }
            }.toString())
        }
        chart.setExtraOffsets(24f, 12f, 24f, 0f)
        chart.setXAxisRenderer(
            CustomXAxisRenderer(
                chart.viewPortHandler,
                chart.xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        val xAxis = chart.xAxis
        chart.setExtraBottomOffset(40f)
        // Padding half a slot on each side centres every bar in its unit-wide slot; three topics
        // give an axis from -0.5 to 2.5.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = data.size.toFloat() - 0.5f
        xAxis.setLabelCount(xLabels.size)
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = Color.parseColor("#8097b1")
        leftAxis.setDrawLabels(false)
        leftAxis.enableGridDashedLine(4f, 2f, 0f)
        // With more than five topics only five slots show at once and the rest are reached by
        // scrolling the chart.
        if (data.size > 5) {
            chart.setVisibleXRangeMaximum(5f)
        }
        val barDataSet = BarDataSet(barEntries, "")
        barDataSet.highLightAlpha = 0
        // Values are already rounded to one decimal, so this only formats them as plain text such
        // as "85.7".
        barDataSet.valueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            val b = BigDecimal(value.toDouble())
            b.setScale(1, RoundingMode.HALF_UP).toPlainString()
        }
        val barData = BarData(barDataSet)
        // Bar width is in x-axis units, where each topic's slot is 1 wide.
        barData.barWidth = 0.17391305f
        barData.setValueTextColor(Color.parseColor("#0099ff"))
        barData.setValueTextSize(13f)
        chart.data = barData
        chart.animateXY(ANIMATEXY_DURATION, ANIMATEXY_DURATION)
    }


    /**
     * As an instance property it is initialised at construction, so it is set before initChart
     * runs despite being declared below it.
     */
    private val ANIMATEXY_DURATION = 1000

    private fun initData(data: StuGrammarInfo) {
        findViewById<ImageView>(R.id.iv_logo).setImageResource(
            when (data.conclusion) {
                0 -> R.mipmap.icon_no_conclusion
                1 -> R.mipmap.aibk_icon_weak
                2 -> R.mipmap.icon_comon
                else -> R.mipmap.aibk_icon_prefer
            }
        )
        findViewById<TextView>(R.id.tv_name).text = "整体语法情况"
        // The text rounds half-up while the progress bar below truncates with toInt, so a rate of
        // 0.8567 shows 86 but fills the bar to 85.
        val vaScoreRate = ValueAnimator.ofInt(
            0,
            data.grammarScoreRate.multiply(BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP).toInt()
        ).apply {
            duration = 1000
            addUpdateListener {
                findViewById<TextView>(R.id.tv_score_rate).text = (it.animatedValue as Int).toString()

            }
        }
        vaScoreRate.start()
        findViewById<TextView>(R.id.tv_score_rate).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        findViewById<TextView>(R.id.tv_percent).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        val vaRank =
            ValueAnimator.ofInt(0, data.grammarScoreRate.multiply(BigDecimal(100)).toInt()).apply {
                duration = 1000
                addUpdateListener {
                    findViewById<ProgressBar>(R.id.pb_score_rate).progress =
                        (it.animatedValue as Int)
                }
            }
        vaRank.start()
        // The size span covers only the rank digits: for "第12名" it spans indices 1 to 3, enlarging
        // "12" to 24dp.
        val sp = SpannableString("第${data.rankIndex}名").apply {
            setSpan(
                AbsoluteSizeSpan(24, true), 1, data.rankIndex.toString().length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // compareTo ignores scale, so 0.00 and -1.0 are treated like 0 and -1; either value hides
        // the excellent-student group.
        if (data.excellentStuGrammarScoreRate.compareTo(BigDecimal.ZERO) != 0 && data.excellentStuGrammarScoreRate.compareTo(
                BigDecimal(
                    -1
                )
            ) != 0
        ) {
            findViewById<Group>(R.id.group).visibility = View.VISIBLE
            // A rate of 0.9 becomes "90%"; toPlainString keeps 100 from printing as 1E+2 after
            // stripTrailingZeros.
            findViewById<TextView>(R.id.tv_excellent_score_rate).text =
                data.excellentStuGrammarScoreRate.multiply(BigDecimal(100)).setScale(
                    0, RoundingMode.HALF_UP
                ).stripTrailingZeros().toPlainString() + "%"
            findViewById<TextView>(R.id.tv_excellent_score_rate).typeface =
                Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
            // positions are computed after layout, once the progress bar has its width
            Handler().post {
                val layoutParamsTag =
                    findViewById<View>(R.id.v_tag).layoutParams as ConstraintLayout.LayoutParams
                val layoutParamsExcellent =
                    findViewById<View>(R.id.v_excellent).layoutParams as ConstraintLayout.LayoutParams
                // The tag's offset is the rate times the bar's pixel width, e.g. 0.75 × 800 = 600.
                val endTag = (data.excellentStuGrammarScoreRate.toFloat() * (findViewById<ProgressBar>(R.id.pb_score_rate).width)).toInt()
                // keep the label centred on the tag but inside the progress bar
                val endExcellent = if (endTag + DensityUtils.dp2px(68f) < findViewById<ProgressBar>(R.id.pb_score_rate).width) {
                    if (endTag < DensityUtils.dp2px(68f) ) 0 else endTag - DensityUtils.dp2px(68f)
                }else{
                    findViewById<ProgressBar>(R.id.pb_score_rate).width - DensityUtils.dp2px(136f)
                }
                // Both markers animate from 0 over the same second as the score; layoutParams is
                // reassigned on each frame so the new margin triggers a relayout.
                val vaTag = ValueAnimator.ofInt(0, endTag).apply {

                    duration = 1000
                    addUpdateListener {
                        layoutParamsTag.marginStart = (it.animatedValue as Int)
                        findViewById<View>(R.id.v_tag).layoutParams = layoutParamsTag
                    }
                }
                vaTag.start()
                val vaExcellent = ValueAnimator.ofInt(0, endExcellent).apply {

                    duration = 1000
                    addUpdateListener {
                        layoutParamsExcellent.marginStart = (it.animatedValue as Int)
                        findViewById<View>(R.id.v_excellent).layoutParams = layoutParamsExcellent
                    }
                }
                vaExcellent.start()
            }

        } else {
            findViewById<Group>(R.id.group).visibility = View.GONE
        }
        // Each circular indicator receives its rate scaled to a percentage.
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_a).setValue(data.firstScoreRate * 100)
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_b).setValue(data.secondScoreRate * 100)
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_c).setValue(data.thirdScoreRate * 100)

    }

    override fun isNeedToolBar() = false

}
