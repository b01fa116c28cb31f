/*
 * Shows a student's language-ability report: on each start it fetches the data, fills five
 * conclusion icons and labels, and draws a grouped bar chart with three bars per skill. A
 * successful response goes through initData and then initChart, which rebuilds the personal, total
 * and excellent entry lists and the x labels. The inner MyMarkView reads these four lists to show
 * the three scores of a tapped group by its index. Only the middle dataset can be highlighted, so
 * the marker opens from the total bar.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.Fill
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.networkRequest.entity.CognitiveAbility
import com.zenreren.aikfc.base.networkRequest.entity.StuLanguageInfo
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.chart.BarChartManager

import java.math.BigDecimal

import kotlin.math.round

import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageAbilityActivity : BaseActivity() {


    private val viewModel: MarkViewModel by viewModel()
    /**
     * Index i in each of the three entry lists belongs to the same skill, and the marker relies on
     * this alignment.
     */
    private val personal = ArrayList<BarEntry>()
    private val total = ArrayList<BarEntry>()
    private val excellent = ArrayList<BarEntry>()
    /**
     * Skill names in list order; IndexAxisValueFormatter maps axis value i to the i-th name.
     */
    private val xLabels = ArrayList<String>()

    override fun setLayout(): Int {
        return R.layout.activity_language_ability
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }


    /**
     * Runs on every start, so returning to the screen fetches and redraws again; the loading
     * dialog is dismissed on success, on any other code and on error.
     */
    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuLanguage().doOnSubscribe {

        }.bindLifeCycle(this).subscribe({
            if (it.code == 1) {
                // A code of 1 is treated as success, and data must then be non-null.
                initData(it.data!!)
                initChart(it.data!!.cognitiveAbilityList as MutableList<CognitiveAbility>)
            } else {
                ZenrerenUtils.showShort(this, it.message)
            }
            loadingDialog.dismiss()


        }, {
            loadingDialog.dismiss()
            ZenrerenUtils.showShort(this, it.message)
        })
    }

    private fun initChart(abilityList: MutableList<CognitiveAbility>) {

        // With no data, four zero-score placeholder skills (listening, speaking, reading, writing)
        // keep the axis labels and bar slots in place.
        if (abilityList.isEmpty()){
            abilityList.add(CognitiveAbility(0f,0f,"听力能力",0f))
            abilityList.add(CognitiveAbility(0f,0f,"口语能力",0f))
            abilityList.add(CognitiveAbility(0f,0f,"阅读能力",0f))
            abilityList.add(CognitiveAbility(0f,0f,"写作能力",0f))
        }

        val chart = findViewById<BarChart>(R.id.chart)
        BarChartManager(chart)

        // Cleared first because initChart runs on each onStart and would otherwise append
        // duplicate bars.
        xLabels.clear()
        personal.clear()
        total.clear()
        excellent.clear()
        abilityList.forEachIndexed { index,it ->
            val value = index.toFloat()
            personal.add(BarEntry(value, it.perSkillScore))
            total.add(BarEntry(value, it.totalSkillScore))
            excellent.add(BarEntry(value, it.excellentSkillScore))

            // A skill whose three scores are all zero gets the low icon attached to its total
            // entry.
            if (it.perSkillScore == 0f && it.totalSkillScore == 0f && it.excellentSkillScore == 0f) {
                total.last().icon = ResourcesCompat.getDrawable(resources, R.mipmap.aibk_icon_low, null)
            }
            xLabels.add(it.skillName)
        }
        chart.setExtraOffsets(20F, 8f, 20f, 28f)


        //x轴配置
        val xAxis = chart.xAxis
        // With bounds of -0.5 and size-0.5, each skill gets one unit of width centred on its
        // index; four skills span -0.5 to 3.5.
        xAxis.axisMinimum=-0.5f
        xAxis.axisMaximum = abilityList.size-0.5f
        xAxis.labelCount = xLabels.size
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)


        //Y轴配置
        val axisLeft = chart.axisLeft
        axisLeft.setDrawGridLines(true)
        axisLeft.granularity = 25F
        // The extra 13 above 95 leaves space over the tallest bars; granularity 25 keeps axis
        // steps at no less than 25.
        axisLeft.axisMaximum = 95F + 13f//类似于顶边距
        //虚线
        axisLeft.gridColor = Color.parseColor("#8097b1")
        axisLeft.enableGridDashedLine(4f, 2f, 0f)
        val fill = ArrayList<Fill>()
        val personalData = BarDataSet(personal, "")
        personalData.fills = fill
        personalData.setGradientColor(Color.parseColor("#2de4ff"), Color.parseColor("#009cff"),true)
        personalData.highLightAlpha = 0 //去掉高亮
        personalData.isHighlightEnabled = false //不可点击


        val fill2 = ArrayList<Fill>()
        val totalData = BarDataSet(total, "")
        totalData.fills = fill2
        totalData.setGradientColor(Color.parseColor("#ffd800"), Color.parseColor("#ff9900"),true)
        // Total keeps highlighting enabled, so it is the only dataset whose tap opens the marker.
        totalData.highLightAlpha = 0 //去掉高亮

        val fill1 = ArrayList<Fill>()
        val excellentData = BarDataSet(excellent, "")
        excellentData.fills = fill1
        excellentData.setGradientColor(Color.parseColor("#56ee53"), Color.parseColor("#05cc00"),true)
        excellentData.highLightAlpha = 0 //去掉高亮
        excellentData.isHighlightEnabled = false //不可点击


        personalData.setDrawIcons(true)

        val barData = BarData(personalData, totalData, excellentData)
        barData.setDrawValues(false)

        // Bar width 1/9 with bar space 1/36 and group space 7/12 gives (1/9 + 1/36) × 3 + 7/12 =
        // 5/12 + 7/12 = 1, so each group fills exactly one x unit.
        barData.barWidth = 0.11111111f

        chart.data = barData

        val markerView = MyMarkView(this, R.layout.view_language_ability)
        markerView.setChartView(chart)
        chart.marker = markerView
        val groupSpace = 0.5833333f
        // Starting at -0.5, group i covers i-0.5 to i+0.5, and bar centres land at about i-0.139,
        // i and i+0.139, putting the total bar on the label. This call comes after chart.data is
        // set because it moves the entries already in the data.
        chart.groupBars(-0.5f,groupSpace,0.02777777777f)  //设置柱状图间距样式
        chart.animateXY(1000, 1000)
    }

    /**
     * Each conclusion code sets both an icon and a label for its row, then group9 is hidden.
     */
    private fun initData(stuLanguageInfo: StuLanguageInfo) {
        findViewById<ImageView>(R.id.iv_listen).setImageResource(initConclusionBg(stuLanguageInfo.conclusion.TL))
        findViewById<ImageView>(R.id.iv_spoken).setImageResource(initConclusionBg(stuLanguageInfo.conclusion.KY))
        findViewById<ImageView>(R.id.iv_zh).setImageResource(initConclusionBg(stuLanguageInfo.conclusion.ZH))
        findViewById<ImageView>(R.id.iv_read).setImageResource(initConclusionBg(stuLanguageInfo.conclusion.YD))
        findViewById<ImageView>(R.id.iv_write).setImageResource(initConclusionBg(stuLanguageInfo.conclusion.XZ))

        findViewById<TextView>(R.id.tv_listen).text = initConclusionText(stuLanguageInfo.conclusion.TL)
        findViewById<TextView>(R.id.tv_spoken).text = initConclusionText(stuLanguageInfo.conclusion.KY)
        findViewById<TextView>(R.id.tv_zh).text = initConclusionText(stuLanguageInfo.conclusion.ZH)
        findViewById<TextView>(R.id.tv_read).text = initConclusionText(stuLanguageInfo.conclusion.YD)
        findViewById<TextView>(R.id.tv_write).text = initConclusionText(stuLanguageInfo.conclusion.XZ)
        findViewById<Group>(R.id.group9).visibility = View.GONE

    }

    /**
     * 0 maps to grey, 1 to red, 2 to green, and any other value, negatives included, to blue;
     * initConclusionText splits the codes the same way, so icon and text agree.
     */
    private fun initConclusionBg(conclusion: Int): Int {
        return when (conclusion) {
            0 -> {
                R.mipmap.aibk_icon_language_grey
            }
            1 -> {
                R.mipmap.aibk_icon_language_red
            }
            2 -> {
                R.mipmap.aibk_icon_language_green
            }
            else -> {
                R.mipmap.aibk_icon_language_blue
            }
        }
    }

    /**
     * 0 means no conclusion yet, 1 poor, 2 average, and any other value good.
     */
    private fun initConclusionText(conclusion: Int): String {
        return when (conclusion) {
            0 -> {
                "暂无结论"
            }
            1 -> {
                "较差"
            }
            2 -> {
                "一般"
            }
            else -> {
                "较好"
            }
        }
    }




    override fun isNeedToolBar(): Boolean {
        return false
    }


    /**
     * Inner so it can read the activity's personal, total and excellent lists directly.
     */
    inner class MyMarkView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {


        override fun refreshContent(e: Entry, highlight: Highlight) {
            // Only the total (middle) bar is highlightable, and groupBars centres it at x ≈ index.
            // round maps x near i back to i, the shared index into all three lists.
            val index = round((e as BarEntry).x)
            // Going through toString before BigDecimal keeps the float's short decimal form, and
            // stripTrailingZeros drops an empty fraction, so 80.0 shows as 80 and 85.5 stays 85.5;
            // the total score goes to tv_class.
            findViewById<TextView>(R.id.tv_personal).text = BigDecimal(personal[index.toInt()].y.toString()).stripTrailingZeros().toPlainString()
            findViewById<TextView>(R.id.tv_class).text = BigDecimal(total[index.toInt()].y.toString()).stripTrailingZeros().toPlainString()
            findViewById<TextView>(R.id.tv_excellent).text = BigDecimal(excellent[index.toInt()].y.toString()).stripTrailingZeros().toPlainString()

            // Called after the texts change because the base MarkerView measures and lays itself
            // out here, so the marker is sized to the new text.
            super.refreshContent(e, highlight)

        }
    }


}
