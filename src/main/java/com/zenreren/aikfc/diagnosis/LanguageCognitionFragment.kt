/*
 * Fetches the user's language diagnosis and shows it as a summary icon and text plus two grouped
 * bar charts, one for skill scores and one for learning efficiency. The network result drives
 * everything: initHint fills the summary, and initSkillBarChart fills each chart. Each chart has
 * three series: excellent students, all students and the user. The six entry lists are fields
 * because the chart's marker reads them again whenever a bar is tapped. A chart's lists must
 * therefore be filled before its marker can show anything.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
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
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.CognitiveAbility
import com.zenreren.aikfc.base.bean.SkillConclusion
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import kotlinx.android.synthetic.main.fragment_language.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * 语言认知能力
 */

class LanguageCognitionFragment : BaseFragment() {

    /**
     * Entries for the skill-score chart, filled by initSkillBarChart with type 0 and read by
     * MyMarkView. Index i holds the value for the i-th item of cognitiveAbility.
     */
    private val skillExcellent: MutableList<BarEntry> = ArrayList()
    private val skillTotal: MutableList<BarEntry> = ArrayList()
    private val skillPersonal: MutableList<BarEntry> = ArrayList()

    /**
     * Efficiency-chart counterparts of the lists above, used when type is 1.
     */
    private val efficiencyExcellent: MutableList<BarEntry> = ArrayList()
    private val efficiencyTotal: MutableList<BarEntry> = ArrayList()
    private val efficiencyPersonal: MutableList<BarEntry> = ArrayList()

    /**
     * X-axis labels, cleared and rebuilt on each initSkillBarChart call, so the two charts take
     * turns filling it.
     */
    private val xLabels = ArrayList<String>()

    override fun createLayout(): Int {
        return R.layout.fragment_language
    }

    override fun initView(view: View) {
        // Opens the language trial screen; the button is hidden when both data lists come back
        // empty.
        btn_language.setOnClickListener {
            val intent = Intent(requireContext(), LanguageTrailActivity::class.java)
            startActivity(intent)
        }
        // Loads data as soon as the view is set up, so the charts fill in asynchronously after the
        // layout appears.
        getLanguageOutputs()
    }

    /**
     * 获取语言认知能力
     */
    fun getLanguageOutputs() {
        val methods = BkApiMethods(requireContext())
        val map = BkApiMethods.Paramas()
        // On success, code 1 means usable data; any other code only shows the server message as a
        // toast.
        methods.getLanguageOutputs(URLConstant.DIGNOSE_URL, map).subscribe({
            if (it.code == 1) {
                initHint(it.data.skillConclusion)

                // Hides the whole chart area when both lists are empty. Otherwise each chart gets
                // its own empty-state view when only its own list is empty.
                if (it.data.cognitiveAbility.isEmpty() && it.data.learningEfficiency.isEmpty()) {
                    rl_empty_c.visibility = View.VISIBLE
                    btn_language.visibility = View.GONE
                } else {
                    rl_empty_c.visibility = View.GONE
                    btn_language.visibility = View.VISIBLE

                    if (it.data.cognitiveAbility.isEmpty()) rl_empty_a.visibility =
                        View.VISIBLE
                    else {
                        rl_empty_a.visibility = View.GONE
                        initSkillBarChart(
                            bc_language_skill,
                            0,
                            it.data.cognitiveAbility
                        )
                    }

                    if (it.data.learningEfficiency.isEmpty())
                        rl_empty_b.visibility = View.VISIBLE
                    else {
                        rl_empty_b.visibility = View.GONE
                        initSkillBarChart(
                            bc_language_efficiency,
                            1,
                            it.data.learningEfficiency
                        )
                    }
                }
            } else ZenrerenUtils.showShort(requireContext(), it.msg)
        }, {
            // Timeouts and refused connections get the network-timeout message; any other failure
            // gets the server-error message.
            val msg = if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException)
                getString(R.string.aibk_network_timeout)
            else getString(R.string.aibk_server_sick)
            ZenrerenUtils.showShort(context, msg)
        })
    }

    /**
     * Picks the summary icon from zh (values 0 to 3; any other value leaves the icon unchanged).
     * The first non-empty of zhText and otherText becomes the main line, and the next text in that
     * order becomes the subline. Example: empty zhText with otherText set gives otherText on top
     * and noneText below.
     */
    private fun initHint(data: SkillConclusion) {
        when (data.zh) {
            0 -> iv_icon.setImageResource(R.mipmap.aibk_icon_language_no)
            1 -> iv_icon.setImageResource(R.mipmap.aibk_icon_language_c)
            2 -> iv_icon.setImageResource(R.mipmap.aibk_icon_language_b)
            3 -> iv_icon.setImageResource(R.mipmap.aibk_icon_language_a)
        }
        if (data.zhText.isNotEmpty()) {
            tv_child.text = data.zhText
            tv_sub.text = data.otherText
        } else if (data.otherText.isNotEmpty()) {
            tv_child.text = data.otherText
            tv_sub.text = data.noneText
        } else {
            tv_child.text = data.noneText
            tv_sub.text = ""
        }
    }

    /**
     * 渲染图表
     */
    private fun initSkillBarChart(
        barChart: BarChart,
        type: Int,
        dataList: List<CognitiveAbility>
    ) {
        // Clears only the lists for this chart type, so rebuilding one chart after a refetch
        // neither stacks entries nor touches the other chart's data.
        if (type == 0) {
            skillExcellent.clear()
            skillTotal.clear()
            skillPersonal.clear()
        } else {
            efficiencyExcellent.clear()
            efficiencyTotal.clear()
            efficiencyPersonal.clear()
        }

        xLabels.clear()

        // Builds one group per data item at x = i, with one entry for each of the three series.
        dataList.forEachIndexed { i, bean ->
            val yValue1 = if (type == 0) bean.excellentSkillScore else bean.excellentEfficiency
            val yValue2 = if (type == 0) bean.totalSkillScore else bean.totalEfficiency
            val yValue3 = if (type == 0) bean.perSkillScore else bean.perEfficiency

            val value1 = BarEntry(i.toFloat(), yValue1.toFloat())
            val value2 = BarEntry(i.toFloat(), yValue2.toFloat())
            val value3 = BarEntry(i.toFloat(), yValue3.toFloat())
            // Marks the user's bar with an icon when it is below the all-students value.
            if (value3.y < value2.y)
                value3.icon =
                    ResourcesCompat.getDrawable(resources, R.mipmap.aibk_1v1_icon_differ, null)

            // When all three values are zero, gives the all-students bar an icon instead, so an
            // empty group still shows something.
            if (type == 0) {
                if (bean.excellentSkillScore == 0.0 && bean.totalSkillScore == 0.0 && bean.perSkillScore == 0.0)
                    value2.icon = ResourcesCompat.getDrawable(resources, R.mipmap.aibk_icon_low, null)
            } else {
                if (bean.excellentEfficiency == 0.0 && bean.totalEfficiency == 0.0 && bean.perEfficiency == 0.0)
                    value2.icon = ResourcesCompat.getDrawable(resources, R.mipmap.aibk_icon_low, null)
            }
            if (type == 0) {
                skillExcellent.add(value1)
                skillTotal.add(value2)
                skillPersonal.add(value3)
            } else {
                efficiencyExcellent.add(value1)
                efficiencyTotal.add(value2)
                efficiencyPersonal.add(value3)
            }

            // 未识别的技能一律显示为写作
            var skillName = "写作"
            // Maps the known skill codes to display names; any other code keeps the default set
            // above.
            when (bean.skillName) {
                "YD" -> skillName = "阅读"
                "TL" -> skillName = "听力"
                "KY" -> skillName = "口语"
                "ZH" -> skillName = "综合"
            }
            xLabels.add(skillName)
        }

        val excellent = BarDataSet(if (type == 0) skillExcellent else efficiencyExcellent, "excellent")
        excellent.color = Color.parseColor("#22d7bb")

        var total = BarDataSet(if (type == 0) skillTotal else efficiencyTotal, "total")
        total.color = Color.parseColor("#ffd234")

        var personal = BarDataSet(if (type == 0) skillPersonal else efficiencyPersonal, "personal")
        personal.color = Color.parseColor("#2dbcff")
        // Only the user's dataset explicitly enables icon drawing here.
        personal.setDrawIcons(true)

        val barData = BarData(excellent, total, personal)
        barData.setDrawValues(false)
        // Bar width 0.1 is chosen together with the groupBars spacing below so that each group
        // spans exactly one x unit.
        barData.barWidth = 0.1f
        barChart.data = barData
        barChart.isFitBars = true

        val leftYAxis = barChart.axisLeft
        leftYAxis.spaceBottom = 0f//y值底部留白
        leftYAxis.axisMinimum = 0f
        // A fixed y range from 0 to 105 keeps both charts on the same scale whatever the data is.
        leftYAxis.axisMaximum = 105f
        leftYAxis.textColor = Color.parseColor("#999999")

        val rightYAxis = barChart.axisRight
        rightYAxis.isEnabled = false

        val description = barChart.legend
        description.isEnabled = false

        val description2 = barChart.description
        description2.isEnabled = false

        barChart.isScaleEnabled = false

        val xAxis = barChart.xAxis
        xAxis.axisMinimum = 0f
        // The axis runs from 0 to the item count, so with n items there are n one-unit slots.
        // Centered labels then fall in the middle of each group.
        xAxis.axisMaximum = dataList.size.toFloat()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.labelCount = xLabels.size
        xAxis.isCenterAxisLabels = true
        xAxis.labelRotationAngle = 0f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 11f
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        barChart.extraBottomOffset = 10f

        // Each chart gets its own marker that carries the chart type, so it reads the matching
        // lists.
        val mv = MyMarkView(requireContext(), R.layout.item_achievement_markview, type)
        mv.chartView = barChart
        barChart.marker = mv

        // Groups start at x = 0 with a group gap of 0.61 and a bar gap of 0.03. The group width is
        // 3 × (0.1 + 0.03) + 0.61 = 1.0, so group i covers x from i to i+1.
        barChart.groupBars(0f, 0.61f, 0.03f)
        barChart.animateXY(1000, 1000)
    }

    /**
     * Marker whose text shows the three series values for the tapped group, read from the
     * fragment's current lists.
     */
    inner class MyMarkView(context: Context, layoutResource: Int, val type: Int) :
        MarkerView(context, layoutResource) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // After grouping, a bar's x lies inside its group's unit slot, so these thresholds
            // recover the group index. For example, x = 1.3 gives index 1. Any x of 4 or more maps
            // to index 4.
            val it = when {
                e!!.x < 1f -> 0
                e.x < 2f -> 1
                e.x < 3f -> 2
                e.x < 4f -> 3
                else -> 4
            }
            // Looks up all three series at the same index, so the popup shows the whole group even
            // though only one bar was tapped.
            findViewById<TextView>(R.id.tv_hint).text = "优秀学生：${(if (type == 0) skillExcellent else efficiencyExcellent)[it].y}\n" +
                    "整体学生：${(if (type == 0) skillTotal else efficiencyTotal)[it].y}\n" +
                    "学生个人：${(if (type == 0) skillPersonal else efficiencyPersonal)[it].y}"
            // Calls the superclass last so it lays out the marker with the text that was just set.
            super.refreshContent(e, highlight)
        }
    }
}
