/*
 * Draws two line charts for one subject's LanguageTrail passed in the fragment arguments: skill
 * scores from cognitiveAbility and efficiency from learningEfficiency. Each chart has three
 * series: excellent, overall and personal. initView hides a section and shows its empty text when
 * its list is empty; otherwise it calls initLineChart. initLineChart fills the entry lists kept as
 * fields, styles the chart and attaches a MyMarkView. The marker later reads those same lists by
 * index, so they must stay filled while the chart is shown.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.graphics.Color
import android.view.View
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
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.LanguageTrail

class LanguageTrailFragment: BaseFragment() {
    /**
     * The six entry lists outlive initLineChart so the marker can look up all three values for a
     * tapped index.
     */
    private val skillExcellent = mutableListOf<Entry>()
    private val skillTotal = mutableListOf<Entry>()
    private val skillPersonal = mutableListOf<Entry>()
    private val efficiencyExcellent = mutableListOf<Entry>()
    private val efficiencyTotal = mutableListOf<Entry>()
    private val efficiencyPersonal = mutableListOf<Entry>()
    /**
     * Shared by both charts and cleared at the start of each initLineChart call.
     */
    private val xLabels = mutableListOf<String>()
    /**
     * Read once from the "trail" argument set by the hosting activity; later reads return the same
     * object.
     */
    private val trailInfo: LanguageTrail? by lazy { arguments?.getParcelable<LanguageTrail>("trail") }

    override fun createLayout(): Int = R.layout.fragment_language_trail

    override fun initView(view: View) {
        // The ability section and the efficiency section below are handled independently, so one
        // can show its empty text while the other draws a chart.
        if (trailInfo!!.cognitiveAbility.isEmpty()) {
            requireView().findViewById<Group>(R.id.group).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_empty_a).visibility = View.VISIBLE
        } else {
            initLineChart(requireView().findViewById(R.id.lc_ability), 0, trailInfo!!)
            requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_empty_a).visibility = View.GONE
        }

        if (trailInfo!!.learningEfficiency.isEmpty()) {
            requireView().findViewById<Group>(R.id.group3).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_empty_b).visibility = View.VISIBLE
        } else {
            initLineChart(requireView().findViewById(R.id.lc_efficiency), 1, trailInfo!!)
            requireView().findViewById<Group>(R.id.group3).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_empty_b).visibility = View.GONE
        }
    }

    /**
     * type 0 draws cognitiveAbility skill scores and any other value draws learningEfficiency
     * values; only the lists for the chosen type are cleared and refilled.
     */
    private fun initLineChart(lineChart: LineChart, type: Int, trail: LanguageTrail) {
        xLabels.clear()
        if (type == 0) {
            skillExcellent.clear()
            skillTotal.clear()
            skillPersonal.clear()
            // Each record's list index becomes its x value, so all three series share x positions
            // and xLabels[index] names that point.
            trail.cognitiveAbility.forEachIndexed { index, ability ->
                val excellent = Entry(index.toFloat(), ability.excellentSkillScore.toFloat())
                val total = Entry(index.toFloat(), ability.totalSkillScore.toFloat())
                val personal = Entry(index.toFloat(), ability.perSkillScore.toFloat())
                skillExcellent.add(excellent)
                skillTotal.add(total)
                skillPersonal.add(personal)
                xLabels.add(ability.dayTime)
            }
        } else {
            efficiencyExcellent.clear()
            efficiencyTotal.clear()
            efficiencyPersonal.clear()
            trail.learningEfficiency.forEachIndexed { index, efficiency ->
                val excellent = Entry(index.toFloat(), efficiency.excellentEfficiency.toFloat())
                val total = Entry(index.toFloat(), efficiency.totalEfficiency.toFloat())
                val personal = Entry(index.toFloat(), efficiency.perEfficiency.toFloat())
                efficiencyExcellent.add(excellent)
                efficiencyTotal.add(total)
                efficiencyPersonal.add(personal)
                xLabels.add(efficiency.dayTime)
            }
        }
        // Only this set keeps highlighting enabled, so a highlighted entry's x comes from the
        // excellent series; tap highlighting is disabled on the chart.
        val lineSet1 = LineDataSet(if (type == 0) skillExcellent else efficiencyExcellent, "excellent")
        lineChart.isHighlightPerTapEnabled = false
        lineSet1.color = Color.parseColor("#22d7bb")
        lineSet1.setCircleColor(Color.parseColor("#22d7bb"))
        lineSet1.lineWidth = 2f //线宽
        lineSet1.circleRadius = 2.5f //显示的圆形大小
        lineSet1.setDrawCircleHole(true)
        lineSet1.circleHoleRadius = 1.5f

        val lineSet2 = LineDataSet(if (type == 0) skillTotal else efficiencyTotal, "total")
        lineSet2.isHighlightEnabled = false
        lineSet2.color = Color.parseColor("#ffd234")
        lineSet2.setCircleColor(Color.parseColor("#ffd234"))
        lineSet2.lineWidth = 2f //线宽
        lineSet2.circleRadius = 2.5f //显示的圆形大小
        lineSet2.setDrawCircleHole(true)
        lineSet2.circleHoleRadius = 1.5f

        val lineSet3 = LineDataSet(if (type == 0) skillPersonal else efficiencyPersonal, "personal")
        lineSet3.isHighlightEnabled = false
        lineSet3.color = Color.parseColor("#2dbcff")
        lineSet3.setCircleColor(Color.parseColor("#2dbcff"))
        lineSet3.lineWidth = 2f //线宽
        lineSet3.circleRadius = 2.5f //显示的圆形大小
        lineSet3.setDrawCircleHole(true)
        lineSet3.circleHoleRadius = 1.5f

        val lineData = LineData(lineSet1, lineSet2, lineSet3)
        lineData.setDrawValues(false)
        lineChart.data = lineData
        //Y轴
        val leftAxis = lineChart.axisLeft
        leftAxis.textColor = Color.parseColor("#999999") //Y轴文字颜色
        leftAxis.spaceBottom = 0f //底部间距
        leftAxis.axisMinimum = 0f
        // The y range is fixed at 0 to 105 whatever the data holds, so both charts use the same
        // scale.
        leftAxis.axisMaximum = 105f
        lineChart.axisRight.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.description.isEnabled = false
        lineChart.setPinchZoom(false)
        lineChart.setScaleEnabled(false)
        //X轴
        val xAxis = lineChart.xAxis
        xAxis.axisMinimum = -0.5f
        // Half a step of padding on each side keeps the end points off the chart edges; with 3
        // records the x range is -0.5 to 2.5.
        xAxis.axisMaximum = (if (type == 0) trail.cognitiveAbility.size else trail.learningEfficiency.size).toFloat() - 0.5f
        xAxis.position = XAxis.XAxisPosition.BOTTOM //X轴位置在下面
        xAxis.isGranularityEnabled = true
        // One label per record; with granularity on, the labels stay at whole indexes that the
        // formatter maps to the dayTime strings.
        xAxis.labelCount = xLabels.size
        xAxis.setDrawGridLines(false) //不用网格
        xAxis.textSize = 11f //字体大小
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        lineChart.extraBottomOffset = 10f
        //创建并设置MarkerView
        val view = MyMarkView(requireContext(), R.layout.item_achievement_markview, type)
        view.chartView = lineChart
        lineChart.marker = view
        lineChart.animateX(1000)
    }

    /**
     * Inner class so it can read the fragment's entry lists; type 0 selects the skill lists,
     * anything else the efficiency lists.
     */
    inner class MyMarkView(context: Context, layoutResource: Int, val type: Int) : MarkerView(context, layoutResource) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Maps x to a list index, so every record shows its own values.
            val index = e!!.x.toInt()
            findViewById<TextView>(R.id.tv_hint).text = "优秀学生：${if (type == 0) skillExcellent[index].y else efficiencyExcellent[index].y}" +
                    "\n整体学生：${if (type == 0) skillTotal[index].y else efficiencyTotal[index].y}" +
                    "\n学生个人：${if (type == 0) skillPersonal[index].y else efficiencyPersonal[index].y}"
            // Called after the text is set so the marker view is measured with its new content.
            super.refreshContent(e, highlight)
        }
    }
}
