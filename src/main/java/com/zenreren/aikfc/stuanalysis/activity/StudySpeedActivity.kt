/*
 * Shows a student's study-speed figures. Each time the activity starts, it fetches speed info from
 * MarkViewModel, fills three summary labels, and then either plots the per-day list as a line
 * chart or shows an empty message. The subscribe callback always calls initData before initChart,
 * and it dismisses the loading dialog on both success and error. The xLabels and lineEntries
 * fields persist between fetches, so initChart clears them before refilling. The hint button opens
 * a dialog through a helper that commits the transaction with state loss allowed.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.dialog.StuDiagnosisHintDialog
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.StuKnowledgeSpeedInfo
import com.zenreren.aikfc.base.networkRequest.entity.StudySpeed
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.chart.AxisLeftUnits
import com.zenreren.aikfc.stuanalysis.chart.LineChartManager

import kotlinx.android.synthetic.main.activity_knowledge_point_speed.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class StudySpeedActivity : BaseActivity(), View.OnClickListener {
    private val viewModel by viewModel<MarkViewModel>()

    override fun setLayout(): Int {
        return R.layout.activity_knowledge_point_speed
    }

    override fun initView() {
        iv_back.setOnClickListener(this)
        iv_hint.setOnClickListener(this)
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    /**
     * Fetching in onStart rather than onCreate means the data is reloaded every time the screen
     * returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuStudySpeed()
            .doOnSubscribe {

            }
            .bindLifeCycle(this)
            .subscribe({
                // Only code 1 counts as success. Any other code shows the server message instead.
                if (it.code == 1) {
                    initData(it.data as StuKnowledgeSpeedInfo)
                    // initData has already run at this point, so the three summary numbers are
                    // filled in even when there are no daily points to chart.
                    if (it.data.studySpeedList.isEmpty()) {
                        group6.visibility = View.GONE
                        tv_empty.visibility = View.VISIBLE
                    } else {
                        group6.visibility = View.VISIBLE
                        tv_empty.visibility = View.GONE
                        initChart((it.data as StuKnowledgeSpeedInfo).studySpeedList)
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

    private fun initChart(data: List<StudySpeed>) {
        // Clearing is needed because onStart can run again on the same instance. Without it, a
        // second load would append duplicate points and labels.
        lineEntries.clear()
        xLabels.clear()
        val everageList = mutableListOf<Float>()
        // Each point's x value is its list index, so the third day sits at x = 2. Its label is
        // stored at that same index, which lets IndexAxisValueFormatter map the x value back to
        // dayTime.
        data.forEachIndexed { index, studySpeed ->
            val entry = Entry(index.toFloat(), studySpeed.perSpeed.toFloat())
            lineEntries.add(entry)
            everageList.add(studySpeed.perSpeed)
            xLabels.add(studySpeed.dayTime)
        }
        LineChartManager(chart_time)
        chart_time.setExtraOffsets(20f, 5f, 20f, 30f);

        val xAxis = chart_time.xAxis
        // Padding the axis by half a unit on each side keeps the end points off the edges. For 4
        // days, the axis runs from -0.5 to 3.5.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = data.size - 0.5f
        xAxis.labelCount = xLabels.size;
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)

        val axisLeft = chart_time.axisLeft
        axisLeft.setDrawGridLines(true)
        axisLeft.axisMinimum = 0f
        // The top of the y axis is computed by AxisLeftUnits.getYmax from the same perSpeed values
        // that are plotted.
        axisLeft.axisMaximum = AxisLeftUnits.getYmax(everageList.toTypedArray())
        axisLeft.gridColor = Color.parseColor("#8097b1");


        axisLeft.enableGridDashedLine(4f, 2f, 0f)
        val dataSet = LineDataSet(lineEntries, "")
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.circleRadius = 1f
        dataSet.circleColor = Color.parseColor("#0099ff")
        dataSet.color = Color.parseColor("#0099ff")
        dataSet.lineWidth = 1f
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(this, R.drawable.aibk_bg_linechart)
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER;
        val mLineData = LineData(dataSet)
        mLineData.setDrawValues(false)
        chart_time.data = mLineData
        //只显示5个数据
        if (data.size > 5) {
            // Limits the viewport to 5 x units, so with 8 days the remaining points are reached by
            // scrolling.
            chart_time.setVisibleXRangeMaximum(5f);
        }

        chart_time.animateX(1000)
    }

    private val xLabels = mutableListOf<String>()
    private val lineEntries = mutableListOf<Entry>()

    private fun initData(data: StuKnowledgeSpeedInfo) {
        tv_personal.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        // setScale(0, 4) rounds to a whole number with HALF_UP, so 12.5 becomes 13. toPlainString
        // then keeps a value like 130 from printing as 1.3E+2 after stripTrailingZeros.
        tv_personal.text = data.stuStudySpeed.setScale(0, 4).stripTrailingZeros().toPlainString()
        tv_avg.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_avg.text = data.gradeAvgStudySpeed.setScale(0, 4).stripTrailingZeros().toPlainString()
        tv_excellent.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_excellent.text = data.gradeExcellentStudySpeed.setScale(0, 4).stripTrailingZeros().toPlainString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_hint -> {
                // Passes the current stage number and the fixed value 4 to the dialog, with an
                // empty fragment tag.
                StuDiagnosisHintDialog.newInstance(UserInfoBean.stageNo, 4).showAllowingStateLoss(supportFragmentManager, "")
            }

        }
    }

    /**
     * Uses reflection to set DialogFragment's private mDismissed and mShownByMe flags, as show()
     * would, and then adds the fragment with commitAllowingStateLoss so that showing it after the
     * state is saved does not throw. If a field lookup or write fails, the exception is only
     * printed and the transaction still runs.
     */
    private fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
