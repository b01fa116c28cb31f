/*
 * Shows a student's overall grammar analysis screen. Each time the activity starts, it requests
 * the grammar summary for the area passed in the launching intent and shows the loading dialog
 * until a result or an error arrives. On a success code, initData turns fractional rates into
 * percentages for the animated score, progress bar, excellent-student marker and three circular
 * gauges. initChart turns the topic list into bar entries and axis labels, kept in two fields that
 * are cleared before each rebuild. The study plan button forwards the same area to
 * StudyPlanActivity.
 */
package com.zenreren.znbkxx.stuanalysis.activity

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
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.GrammarTopicRate
import com.zenreren.znbkk.base.networkRequest.entity.StuGrammarInfo
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.uikit.CircleProgressBar
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.chart.BarChartManager
import com.zenreren.znbkxx.stuanalysis.chart.CustomXAxisRenderer
import com.zenreren.znbkxx.stuanalysis.chart.SingleBarChart

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

import org.koin.androidx.viewmodel.ext.android.viewModel

class GrammarCognitiveActivity : BaseActivity() {
    /**
     * Read once from the launching intent on first use and may be null; the same value goes to the
     * request and to StudyPlanActivity.
     */
    private val zsdArea by lazy {
        intent.getStringExtra("zsdArea")
    }
    private val viewModel: MarkViewModel by viewModel()

    override fun setLayout(): Int = R.layout.activity_grammar_cognitive

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_study_plan).setOnClickListener {
            // Opens the study plan with type 1 and the current area; coming back here triggers
            // onStart again, which reloads the data.
            startActivity(Intent(this, StudyPlanActivity::class.java)
                .putExtra("type", 1)
                .putExtra("zsdArea", zsdArea))
        }

    }

    /**
     * Runs on every start, not only on creation, so the request and the whole screen are rebuilt
     * whenever the activity becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuGrammer(zsdArea)
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                // Only code 1 counts as success; any other code shows the server message. The
                // dialog is dismissed in both branches and in the error handler, so it closes on
                // every outcome.
                if (it.code == 1) {
                    initData(it.data)
                    initChart(it.data.grammarTopicRateList)
                } else {
                    ZenrerenUtils.showShort(this, it.message)
                }
                loadingDialog.dismiss()
            }, {
                // Timeout and connection exceptions map to the network timeout text; every other
                // error maps to the server error text.
                ZenrerenUtils.showShort(
                    this, if (it is TimeoutException
                        || it is SocketTimeoutException
                        || it is ConnectException
                    ) getString(R.string.aibk_network_timeout) else getString(R.string.aibk_server_sick)
                )
                loadingDialog.dismiss()
            })
    }

    private fun initData(data: StuGrammarInfo) {
        // 段位图标
        findViewById<ImageView>(R.id.iv_logo).setImageResource(
                when (data.conclusion) {
                    // Values 0, 1 and 2 pick their own icons; any other value, including
                    // negatives, falls through to the last icon.
                    0 -> {
                        R.mipmap.icon_no_conclusion
                    }
                    1 -> {
                        R.mipmap.aibk_icon_weak
                    }
                    2 -> {
                        R.mipmap.icon_comon
                    }
                    else -> {
                        R.mipmap.aibk_icon_prefer
                    }
                }
            )
        //知识点名称
        findViewById<TextView>(R.id.tv_name).text = "整体语法情况"
        // 动画展示分数
        val objectAnimator = ValueAnimator.ofInt(
            0,
            data.grammarScoreRate.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toInt()
        ).apply {
            // The score counts up from 0 over one second to the rounded percentage, e.g. 0.756
            // becomes 75.6, then 76 with HALF_UP.
            duration = 1000
            addUpdateListener {
                findViewById<TextView>(R.id.tv_score_rate).text = (it.animatedValue as Int).toString()
            }
            start()
        }
        findViewById<TextView>(R.id.tv_score_rate).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf") //设置字体
        findViewById<TextView>(R.id.tv_percent).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf") //设置字体

        // 动画加载进度条
        val objectAnimator2 = ValueAnimator.ofInt(0, data.grammarScoreRate.multiply(BigDecimal(100)).toInt()
        ).apply {
            duration = 1000
            addUpdateListener {
                // The progress value is not rounded: toInt truncates the percentage, so 0.756
                // gives 75.
                findViewById<ProgressBar>(R.id.pb_score_rate).progress = it.animatedValue as Int
            }
            start()
        }

        //优秀学生的得分率百分数与排名、tag进度
        val spanString = SpannableString("第" + data.rankIndex + "名")
        //设置字体大小
        spanString.setSpan(AbsoluteSizeSpan(24, true), 1, data.rankIndex.toString().length + 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // compareTo ignores scale, so 0.00 also counts as zero and hides the group, where equals
        // would not match it.
        if (data.excellentStuGrammarScoreRate.compareTo(BigDecimal.ZERO) == 0) {
            findViewById<Group>(R.id.group).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group).visibility = View.VISIBLE
            // E.g. 0.85 gives "85%"; for 1.0, setScale gives 100, stripTrailingZeros gives 1E+2,
            // and toPlainString turns it back into "100".
            findViewById<TextView>(R.id.tv_excellent_score_rate).text =
                data.excellentStuGrammarScoreRate.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "%"
            findViewById<TextView>(R.id.tv_excellent_score_rate).typeface =
                Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf") //设置字体

            // tag进度
            Handler().postDelayed({
                // Runs one second later, the same span as the animations, and reads the bar's
                // width at that time. The tag's start margin is the width times the excellent
                // rate, e.g. 600 px × 0.85 = 510 px.
                val layoutParams = (findViewById<View>(R.id.v_tag).layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.marginStart = (findViewById<ProgressBar>(R.id.pb_score_rate).width *
                        data.excellentStuGrammarScoreRate.toFloat()).toInt()
                findViewById<View>(R.id.v_tag).layoutParams = layoutParams
            }, 1000)
        }

        // 各次得分率
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_a).setValue(data.firstScoreRate * 100f)
        // Each rate is a fraction scaled by 100f, so a gauge receives a percentage such as 62.5
        // for 0.625.
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_b).setValue(data.secondScoreRate * 100f)
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_c).setValue(data.thirdScoreRate * 100f)
    }

    // 专题得分率
    private val barEntries = ArrayList<BarEntry>()
    /**
     * The same lists are reused across loads; BarDataSet is built from barEntries, so they are
     * cleared at the start of each rebuild rather than replaced.
     */
    private val xLabels = ArrayList<String>()
    private fun initChart(data: List<GrammarTopicRate>) {
        val barChartManager = BarChartManager(findViewById(R.id.chart))
        barEntries.clear()
        xLabels.clear()
        data.forEachIndexed { index, bean ->
            val bar =
                bean.U_TopicScoreRate.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString().toFloat()
            // The x value is the topic's list index. The height is the rounded percentage, e.g.
            // 0.634 → 63.4 → "63" → 63f.
            val barEntry = BarEntry(index.toFloat(), bar)
            barEntries.add(barEntry)
            xLabels.add(bean.U_TopicName.let { xLabel ->
                if (xLabel.length > 5) {
                    // Names longer than five characters break after the fifth character, e.g.
                    // "ABCDEFGH" becomes "ABCDE\nFGH"; shorter names stay as they are.
                    xLabel.substring(0, 5) + "\n" + xLabel.substring(5, xLabel.length)
                } else {
                    xLabel
                }
            })
        }
        val axisLeftColor = Color.parseColor("#8097b1")

        val chart = findViewById<SingleBarChart>(R.id.chart).apply {
            setExtraOffsets(24f, 12f, 24f, 0f)
            val renderer =
                CustomXAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT)
                )
            setXAxisRenderer(renderer)
        }
        val xAxis = chart.xAxis
        chart.setExtraBottomOffset(-24f + 64f)
        // With bars at indices 0 to n-1, these bounds leave half a unit on each side, e.g. 3
        // topics span -0.5 to 2.5.
        xAxis.axisMinimum = -0.5f// 两端各留0.5f边距
        xAxis.axisMaximum = data.size - 0.5f// 两端各留0.5f边距
        // One label per topic, so IndexAxisValueFormatter maps each integer x to the matching
        // entry in xLabels.
        xAxis.labelCount = xLabels.size
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        val axisLeft = chart.axisLeft.apply {
            axisMinimum = 0f
            setDrawAxisLine(false)//Y轴线不显示
            setDrawGridLines(true)//画Y轴线的GridLines
            gridColor = axisLeftColor
            setDrawLabels(false)//不画Y轴上的label
            enableGridDashedLine(4f, 2f, 0f)//网格线采用虚线
        }

        // With more than five topics, only five bars fit in view at once and the rest are reached
        // by scrolling the chart.
        if(data.size > 5) {
            chart.setVisibleXRangeMaximum(5F)
        }

        val barDataSet = BarDataSet(barEntries, "").apply {
            highLightAlpha = 0 // 高亮不可见
        }
        // Bar
        val barData = BarData(barDataSet).apply {
            barWidth = 0.17391305f
            setValueTextColor(Color.parseColor("#0099ff"))
            setValueTextSize(13f)
        }
        chart.data = barData
        // Setting data before animating lets both axes grow in together over one second.
        chart.animateXY(1000, 1000)
    }
}
