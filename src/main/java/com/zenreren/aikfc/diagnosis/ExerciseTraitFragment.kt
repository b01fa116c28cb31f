/*
 * Fetches the student's exercise-trait statistics and shows them as a verdict header plus a
 * stacked bar chart with one bar per section. On success the average and careless rates are
 * rounded to whole percents and passed to initHint and initBarChart; otherwise a short message is
 * shown. initBarChart rebuilds the entries and labels, configures both axes, and attaches a
 * marker. The marker looks up section names through the chart's x-axis formatter.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.TraitInfo
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.answer.util.ZenrerenUtils
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import kotlinx.android.synthetic.main.fragment_exercises_trait.*

class ExerciseTraitFragment : BaseFragment() {

    override fun createLayout(): Int {
        return R.layout.fragment_exercises_trait
    }


    override fun initView(view: View) {
        getStuExerciseTrait()
    }

    // Cleared and refilled on every initBarChart call, so a repeated fetch does not stack up old
    // bars or labels.
    private val barEntries = mutableListOf<BarEntry>()
    private val xLabels = mutableListOf<String>()

    fun getStuExerciseTrait() {
        BkApiMethods(requireContext()).getStuExerciseTrait(URLConstant.DIGNOSE_URL, BkApiMethods.Paramas())
                .subscribe({ result ->
                    if (result.code == 1) {
                        // Rates arrive as fractions and are rounded half-up to whole percents,
                        // e.g. 0.125 becomes 12.5 and then 13.
                        val avgPercent = BigDecimal(result.data.quesAvgErrorRate * 100).setScale(0, BigDecimal.ROUND_HALF_UP)
                        val carelessPercent = BigDecimal(result.data.quesCarelessRate * 100).setScale(0, BigDecimal.ROUND_HALF_UP)
                        initHint(result.data, avgPercent, carelessPercent)
                        initBarChart(result.data, avgPercent)
                    } else {
                        ZenrerenUtils.showShort(requireContext(), result.msg)
                    }
                }, {
                    // Timeout and connection failures get the network-timeout message; any other
                    // error gets the server-error message.
                    ZenrerenUtils.showShort(context, if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) getString(R.string.aibk_network_timeout) else getString(R.string.aibk_server_sick))
                })
    }

    private fun initHint(traitInfo: TraitInfo, avgPercent: BigDecimal, carelessPercent: BigDecimal) {
        // Conclusion 1 means weak knowledge and shows the average error rate, and 2 means
        // carelessness and shows both the careless and the average percentages. Any other value
        // shows the good verdict and hides the subtitle.
        when (traitInfo.conclusion) {
            1 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_exercise_c)
                tv_child.text = "知识点掌握不牢"
                tv_child.setTextColor(Color.parseColor("#ffd234"))
                tv_sub.text = HtmlUtils.setText("错题较多噢，试题平均错误率较高，已达到<font color='#ffd234'>" +
                        "${avgPercent}%</font>")
            }
            2 -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_exercise_b)
                tv_child.text = "做题马虎"
                tv_child.setTextColor(Color.parseColor("#22d7bb"))
                tv_sub.text = HtmlUtils.setText("<font color='#22d7bb'>${carelessPercent}%</font>" +
                        "错题由于粗心大意导致的；错题较多噢，试题平均错误率较高，已达到<font color='#22d7bb'>" +
                        "${avgPercent}%</font>")
            }
            else -> {
                iv_icon.setImageResource(R.mipmap.aibk_icon_exercise_a)
                tv_child.text = "做题又快又好"
                tv_child.setTextColor(Color.parseColor("#2dbcff"))
                tv_sub.visibility = View.GONE
            }
        }
    }

    // Inner class, so it can reach the fragment's resources while reading the chart it is attached
    // to.
    inner class MyMarkView(context: Context, layoutId: Int) : MarkerView(context, layoutId) {

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Bars sit at index + 0.5, so subtracting 0.5 gives the label index back, e.g. the
            // third bar at x = 2.5 maps to xLabels[2]. A null entry throws here.
            val sectionName = chartView.xAxis.valueFormatter.getFormattedValue(e!!.x - 0.5f, chartView.xAxis)
            e as BarEntry

            // yVals holds the two stack segments in the order they were built in initBarChart, and
            // each is cut to a whole number.
            findViewById<TextView>(R.id.tv_hint).text = "$sectionName\n非粗心大意：${e.yVals[0].toInt()}%\n粗心大意：${e.yVals[1].toInt()}%"

            // Called after the text is set so that MarkerView measures and lays out the view again
            // with the new content.
            super.refreshContent(e, highlight)
        }
    }

    private fun initBarChart(traitInfo: TraitInfo, avgPercent: BigDecimal) {
        barEntries.clear()
        xLabels.clear()
        traitInfo.typeInfoList.withIndex().forEach {
            // Each bar is centred inside its unit slot [i, i+1], which matches the x-axis range
            // 0..size and the centred labels. Both stack values are rates scaled to percents.
            val entry = BarEntry(it.index + 0.5f, floatArrayOf(
                    (100 * it.value.typeWrongRate).toFloat(),
                    (100 * it.value.typeCarelessRate).toFloat()))
            // Only the first bar gets an icon badge with its wrong rate cut to a whole percent,
            // e.g. 0.378 shows "37%".
            if (it.index == 0) {
                val v = layoutInflater.inflate(R.layout.view_hint_num, null)
                v.findViewById<TextView>(R.id.tv_percent).text = "${(it.value.typeWrongRate * 100).toInt()}%"
                entry.icon = BitmapDrawable(resources, convertViewToBitmap(v))
            }
            barEntries.add(entry)
            xLabels.add(it.value.sectionName)
        }
        bc_exercise.axisLeft.apply {
            isEnabled = true
            setDrawGridLines(true)
            setDrawAxisLine(true)
            setDrawLabels(true)
            spaceBottom = 0f
            axisMinimum = 0f
            // The top is fixed at 110 instead of 100, which leaves headroom above a full bar for
            // the icon badge.
            axisMaximum = 110f
            // The line sits at the exact average rate, but its label shows the rounded percent
            // from getStuExerciseTrait.
            addLimitLine(LimitLine((100 * traitInfo.quesAvgErrorRate).toFloat(), "${avgPercent}%").apply {
                textColor = Color.parseColor("#ed5b5b")
            })
            textColor = Color.parseColor("#999999")
        }
        bc_exercise.axisRight.isEnabled = false

        bc_exercise.legend.isEnabled = false
        bc_exercise.description.isEnabled = false
        bc_exercise.setScaleEnabled(false)
        bc_exercise.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = traitInfo.typeInfoList.size.toFloat()
            position = XAxis.XAxisPosition.BOTTOM
            isGranularityEnabled = true
            labelCount = xLabels.size
            setCenterAxisLabels(true)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            textSize = 11f
            textColor = Color.parseColor("#999999")
            valueFormatter = IndexAxisValueFormatter(xLabels)
        }
        bc_exercise.extraBottomOffset = 10f
        // No more than five x units are shown at once, however many sections there are.
        bc_exercise.setVisibleXRangeMaximum(5f)

        val barDataSet = BarDataSet(barEntries, "").apply {
            // The two colours apply in order to the two stack segments of each bar.
            colors = listOf(Color.parseColor("#2dbcff"), Color.parseColor("#22d7bb"))
            iconsOffset = MPPointF(0f, 5f)
        }
        val barData = BarData(barDataSet).apply {
            setDrawValues(false)
            // With fewer than five sections the axis spans fewer units, so the width is scaled
            // down to keep bars visually the same size. For example, three sections give 0.27 ×
            // 3/5 = 0.162.
            barWidth = if (traitInfo.typeInfoList.size >= 5) 0.27f else 0.27f * (traitInfo.typeInfoList.size.toFloat() / 5)
        }
        bc_exercise.data = barData
        // The marker needs chartView set so that refreshContent can read the x-axis formatter.
        MyMarkView(requireContext(), R.layout.item_achievement_markview).run {
            chartView = bc_exercise
            bc_exercise.marker = this
        }
        bc_exercise.animateXY(1000, 1000)
    }

    // Renders the view offscreen: it is measured unconstrained, laid out at a fixed 32dp square,
    // and the drawing cache is built only after layout so that the bitmap has a size.
    private fun convertViewToBitmap(view: View): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, DensityUtils.dp2px(requireContext(), 32f),
                DensityUtils.dp2px(requireContext(), 32f))
        view.buildDrawingCache()
        return view.drawingCache
    }

}
