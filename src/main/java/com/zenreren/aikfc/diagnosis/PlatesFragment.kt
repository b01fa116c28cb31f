/*
 * Loads a student's ability index for one knowledge area (taken from the fragment arguments) and
 * shows it in three ways: a number label, an animated progress bar, and a grouped monthly and
 * weekly bar chart. initView starts the request. On success, getStuCognitiveIndex fills the label,
 * calls initRank so that progress changes move the label, starts the two seek bar animators, and
 * then builds the chart with initBarChart. initBarChart fills five parallel entry lists kept as
 * fields, and MyMarkView reads those lists by month index when a bar is tapped.
 */
package com.zenreren.aikfc.diagnosis

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.MonthTime
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.answer.util.ZenrerenUtils
import kotlinx.android.synthetic.main.fragment_plates.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.concurrent.TimeoutException

class PlatesFragment : BaseFragment() {

    /**
     * Read lazily from the "zsdarea" argument, and null when there are no arguments; the same
     * value goes to the API as "ZsdArea" and to SelfPlatesActivity as an extra.
     */
    private val zsdArea by lazy { arguments?.getString("zsdarea") }

    override fun createLayout() = R.layout.fragment_plates

    override fun initView(view: View) {
        btn_plates.setOnClickListener {
            startActivity(Intent(requireContext(), SelfPlatesActivity::class.java).apply {
                putExtra("zsdarea", zsdArea)
            })
        }
        getStuCognitiveIndex()
    }

    /**
     * 获取板块能力指数
     */
    private fun getStuCognitiveIndex() {
        BkApiMethods(requireContext()).getStuCognitiveIndex(URLConstant.DIGNOSE_URL,
            BkApiMethods.Paramas().apply {
                put("ZsdArea", zsdArea)
            }).subscribe(
            {
                // The response can arrive after the view is destroyed, when the synthetic view
                // references would resolve to null.
                if (view == null) return@subscribe
                if (it.code == 1) {
                    // Calendar.MONTH is zero-based, hence the +1; in March this builds "3月", which
                    // must equal a monthName exactly. With no match monthValue stays 0, and with
                    // several matches the last one wins.
                    val curMonth = "${Calendar.getInstance().get(Calendar.MONTH) + 1}月"
                    var monthValue = 0
                    it.data.monthTimeList.forEach { monthTime ->
                        if (curMonth == monthTime.monthName) {
                            monthValue = monthTime.monthValue
                        }
                    }
                    tv_change_num.typeface =
                        Typeface.createFromAsset(activity?.assets, "fonts/cool_black.TTF")
                    tv_change_num.text = HtmlUtils.setText(
                        "<font color=\'#00afff\'>$monthValue</font><font color=\'#35bb29\'>（月增长${it.data.monthAdd}分）</font>"
                    )
                    initRank()
                    // Both targets use integer division by 100. For monthValue 4500 and monthAdd
                    // 300, secondaryProgress runs to 42 (last month's level) and progress to 45,
                    // so the gap shows this month's gain.
                    val animator = ObjectAnimator.ofInt(
                        seekBar,
                        "secondaryProgress",
                        0,
                        (monthValue - it.data.monthAdd) / 100
                    )
                    animator.startDelay = 500
                    animator.duration = 800
                    animator.start()
                    // Same delay and duration as the first animator, so both bars grow together.
                    val animator_ = ObjectAnimator.ofInt(
                        seekBar,
                        "progress",
                        0,
                        monthValue / 100
                    )
                    animator_.startDelay = 500
                    animator_.duration = 800
                    animator_.start()
                    initBarChart(it.data.monthTimeList)
                } else {
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                }
            },
            {
                // getString below needs an attached fragment, so errors arriving after detach are
                // dropped.
                if (!isAdded) return@subscribe
                ZenrerenUtils.showShort(
                    context,
                    if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException)
                        getString(R.string.aibk_network_timeout)
                    else
                        getString(R.string.aibk_server_sick)
                )
            })
    }

    /**
     * The listener fires for programmatic changes too, so each animator frame repositions the
     * label. The bar is disabled so the user cannot drag it.
     */
    private fun initRank() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setSeekCurTimeLocation(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        seekBar.isEnabled = false
    }

    /**
     * The margin assumes progress on a 0..100 scale. With a 1000px bar at progress 45 it is 45 ×
     * 0.94 × 1000 / 100 = 423px. If the label would then reach past the bar's right edge by more
     * than 26dp, it is pinned at width − (labelWidth − 30dp) instead.
     */
    private fun setSeekCurTimeLocation(progress: Int) {
        // The animator can still be running after the view is destroyed.
        if (tv_change_num == null) return
        val lp = tv_change_num.layoutParams as ConstraintLayout.LayoutParams
        val realMarginStart = (progress * 0.94F * seekBar.width / 100).toInt()
        if (realMarginStart + tv_change_num.width >
            seekBar.width + DensityUtils.dp2px(requireContext(), 26F)
        ) {
            val seekBarWidth = seekBar.width
            val marginStart =
                seekBarWidth - (tv_change_num.width - DensityUtils.dp2px(requireContext(), 30F))
            lp.marginStart = marginStart
        } else {
            lp.marginStart = realMarginStart
        }
        tv_change_num.layoutParams = lp
    }

    /**
     * The five lists are parallel: index i in each holds month i of the response, which is what
     * MyMarkView relies on.
     */
    private val barEntriesMonth = mutableListOf<BarEntry>()
    private val barEntriesWeek1st = mutableListOf<BarEntry>()
    private val barEntriesWeek2nd = mutableListOf<BarEntry>()
    private val barEntriesWeek3rd = mutableListOf<BarEntry>()
    private val barEntriesWeek4th = mutableListOf<BarEntry>()
    private val xLabels = mutableListOf<String>()

    private fun initBarChart(dataLists: List<MonthTime>) {
        // Cleared first so that a repeated call does not append duplicate months.
        barEntriesMonth.clear()
        barEntriesWeek1st.clear()
        barEntriesWeek2nd.clear()
        barEntriesWeek3rd.clear()
        barEntriesWeek4th.clear()
        xLabels.clear()
        // Icon shown on bars whose value is zero
        val icon_zero = ResourcesCompat.getDrawable(resources, R.mipmap.aibk_icon_zero, null)
        // Bounds are fixed in raw pixels; without bounds the drawable would have zero size.
        icon_zero?.bounds = Rect(0, 0, 11, 16)
        // The x value is provisional, because groupBars below reassigns every entry's x.
        dataLists.forEachIndexed { index, monthTime ->
            val xValue = index + 0.5F
            val barEntryMonth = BarEntry(xValue, monthTime.monthValue.toFloat())
            if (monthTime.monthValue == 0) {
                barEntryMonth.icon = icon_zero
            }
            // Each month must carry at least four week entries; fewer throws an index error here.
            val barEntryWeek1st = BarEntry(xValue, monthTime.weekTimeList[0].weekValue.toFloat())
            if (monthTime.weekTimeList[0].weekValue == 0) {
                barEntryWeek1st.icon = icon_zero
            }
            val barEntryWeek2nd = BarEntry(xValue, monthTime.weekTimeList[1].weekValue.toFloat())
            if (monthTime.weekTimeList[1].weekValue == 0) {
                barEntryWeek2nd.icon = icon_zero
            }
            val barEntryWeek3rd = BarEntry(xValue, monthTime.weekTimeList[2].weekValue.toFloat())
            if (monthTime.weekTimeList[2].weekValue == 0) {
                barEntryWeek3rd.icon = icon_zero
            }
            val barEntryWeek4th = BarEntry(xValue, monthTime.weekTimeList[3].weekValue.toFloat())
            if (monthTime.weekTimeList[3].weekValue == 0) {
                barEntryWeek4th.icon = icon_zero
            }
            // If any month is entirely zero, the y axis is fixed to 0..10000 for the whole chart.
            // It is not reset on later calls.
            if (monthTime.monthValue + monthTime.weekTimeList[0].weekValue + monthTime.weekTimeList[1].weekValue +
                monthTime.weekTimeList[2].weekValue + monthTime.weekTimeList[3].weekValue == 0
            ) {
                bc_plates.axisLeft.axisMinimum = 0F
                bc_plates.axisLeft.axisMaximum = 10000F
            }
            barEntriesMonth.add(barEntryMonth)
            barEntriesWeek1st.add(barEntryWeek1st)
            barEntriesWeek2nd.add(barEntryWeek2nd)
            barEntriesWeek3rd.add(barEntryWeek3rd)
            barEntriesWeek4th.add(barEntryWeek4th)
            xLabels.add(monthTime.monthName)
        }
        bc_plates.run {
            val set0 = BarDataSet(barEntriesMonth, "month").apply {
                isHighlightEnabled = false
                color = Color.parseColor("#ffd234")
            }
            // Only set2 (week two) keeps highlighting enabled, so only taps on week-two bars raise
            // the marker.
            val set1 = BarDataSet(barEntriesWeek1st, "week").apply {
                isHighlightEnabled = false
                color = Color.parseColor("#2dbcff")
            }
            val set2 = BarDataSet(barEntriesWeek2nd, "week").apply {
                color = Color.parseColor("#2dbcff")
            }
            val set3 = BarDataSet(barEntriesWeek3rd, "week").apply {
                isHighlightEnabled = false
                color = Color.parseColor("#2dbcff")
            }
            val set4 = BarDataSet(barEntriesWeek4th, "week").apply {
                isHighlightEnabled = false
                color = Color.parseColor("#2dbcff")
            }
            val dataSets = arrayOf<IBarDataSet>(set0, set1, set2, set3, set4)
            val barData = BarData(*dataSets).apply {
                setDrawValues(false)
                // Group width is (0.06 + 0.02) × 5 + 0.6 = 1.0, so each month takes exactly one x
                // unit.
                barWidth = 0.06F
            }
            data = barData
            axisLeft.apply {
                isEnabled = true
                isDrawGridLines = true   // 设置 y 轴网格线
                isDrawAxisLine = true
                isDrawLabels = true
                spaceBottom = 0F
            }
            axisRight.isEnabled = false    // 隐藏右边 Y 轴
            legend.isEnabled = false    // 隐藏图例
            description.isEnabled = false // 隐藏描述
            isPinchZoom = false
            isScaleEnabled = false
            val markView = MyMarkView(
                requireContext(),
                R.layout.item_achievement_markview
            )
            // The chart reference lets the marker keep itself inside the chart bounds.
            markView.chartView = this
            marker = markView
            xAxis.apply {
                axisMinimum = 0F
                // With one x unit per month, the range 0..size holds every group, and centred
                // labels fall under each group.
                axisMaximum = dataLists.size.toFloat()
                position = XAxis.XAxisPosition.BOTTOM
                isGranularityEnabled = true
                labelCount = xLabels.size
                isCenterAxisLabels = true  // 柱状体下面文字居中
                isDrawAxisLine = false
                isDrawGridLines = false
                textSize = 10F
                textColor = Color.parseColor("#999999")
                valueFormatter = IndexAxisValueFormatter(xLabels)
            }
            extraBottomOffset = 10F
            // Groups start at x = 0. Within a group, bar k is centred at 0.3 + 0.08k + 0.04, so
            // the week-two bar of month 2 sits at x 2.5.
            groupBars(0F, 0.6F, 0.02F)
            animateXY(1000, 1000)
        }
    }

    /**
     * It is an inner class so that it can read the fragment's entry lists.
     */
    inner class MyMarkView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Truncating x gives the month index, because every bar of month i lies within [i,
            // i+1). For example, 2.5 becomes 2. The highlighted entry is assumed non-null.
            val entry = e!!.x.toInt()
            findViewById<TextView>(R.id.tv_hint).text = "总量：${barEntriesMonth[entry].y.toInt()}\n" +
                "第一周：${barEntriesWeek1st[entry].y.toInt()}\n" +
                "第二周：${barEntriesWeek2nd[entry].y.toInt()}\n" +
                "第三周：${barEntriesWeek3rd[entry].y.toInt()}\n" +
                "第四周：${barEntriesWeek4th[entry].y.toInt()}"
            // The superclass call handles the marker's measuring and layout after the text
            // changes.
            super.refreshContent(e, highlight)
        }
    }
}
