/*
 * Shows a dialog anchored to the bottom of the screen with a curved line chart of weekly counts,
 * taken from a list of WordChange passed in the fragment arguments. newInstance stores the list
 * and a type code in a Bundle. onViewCreated reads them back, picks the title by type and calls
 * initChart. initChart turns each entry into a ChartBean, then computeValueRange fills maxValue,
 * minValue and avgValue before they are passed to the chart. onResume then stretches the window to
 * full width at the bottom.
 */
package com.zenreren.znbkxx.tutor.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.info.WordChange
import com.veken.chartview.bean.ChartBean
import com.veken.chartview.drawtype.DrawLineType
import com.veken.chartview.view.LineChartView
import java.io.Serializable

class ChangeDialog : DialogFragment() {

    private val barChartBeanList = ArrayList<ChartBean>()
    private lateinit var changeChart: LineChartView
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private var wordInfo: List<WordChange>? = null
    var maxValue = 5f
    var minValue = 0f
    var avgValue = 0f
    private var CHANGE_TYPE = 0
    /**
     * Candidate axis step sizes in ascending order; computeValueRange picks the first entry that
     * is not smaller than the raw step.
     */
    var avgValueList = longArrayOf(
        2, 3, 4, 5,
        6, 8, 10,
        15, 20, 30, 40,
        50, 60,
        80, 100, 150, 200, 300, 400,
        500, 600,
        800, 1000, 2000, 3000, 4000, 5000, 6000,
        8000,
        10000,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_change, container)
        // Clearing the window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        changeChart = view.findViewById(R.id.change_chart)
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        wordInfo = arguments?.getSerializable(CHANGE) as? MutableList<WordChange>
        // A missing bundle or key gives -1, which selects the second title. A value of 0 selects
        // the first title, and any other value selects the third.
        CHANGE_TYPE = arguments?.getInt("CHANGE_TYPE", -1) ?: -1
        isCancelable = true
        tvTitle.text = when (CHANGE_TYPE) {
            0 -> "听说词汇量每周变化"
            -1 -> "词汇量每周变化"
            else -> "阅读词汇量每周变化"
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        initChart()
        super.onViewCreated(view, savedInstanceState)
    }

    //折线图
    private fun initChart() {
        wordInfo?.forEach {
            barChartBeanList.add(ChartBean().apply {
                date = it.date
                value = it.count.toString()
            })
        }
        computeValueRange()
        changeChart.setDefaultTextSize(16)
        changeChart.setMaxData(maxValue)
        changeChart.setAvgData(avgValue)
        changeChart.setMinData(minValue)
        changeChart.setyLableText("")
        changeChart.setData(barChartBeanList)

        changeChart.setxLableTextColor(Color.parseColor("#333333"))
        changeChart.setyLableTextColor(Color.parseColor("#999999"))
        changeChart.setNeedBg(true)

        changeChart.setDrawLineType(DrawLineType.Draw_Curve)
        changeChart.isClickable = false
    }

    /**
     * 通过图表的数据计算要画的坐标轴的 部分 最大值最小值
     */
    private fun computeValueRange() {
        maxValue = wordInfo?.get(0)?.count?.toFloat() ?: 0f
        minValue = wordInfo?.get(0)?.count?.toFloat() ?: 0f
        wordInfo?.forEach {
            if (maxValue <= it.count.toFloat()) {
                maxValue = it.count.toFloat()
            }
            if (minValue > it.count.toFloat()) {
                minValue = it.count.toFloat()
            }
        }
        // The raw step splits the range into five bands and is rounded up to a list entry.
        // maxValue is then rebuilt so the axis spans exactly five steps from the minimum. For
        // example, counts of 10 and 100 give 90/5=18, which rounds up to 20, so maxValue becomes
        // 110. Equal counts give a step of 0, which rounds up to 2, so the axis spans min to
        // min+10. A step above 10000 is kept unrounded.
        avgValue = (maxValue - minValue) / 5
        for (i in avgValueList) {
            if (avgValue <= i) {
                avgValue = i.toFloat()
                break
            }
        }
        maxValue = minValue + avgValue * 5
    }


    //设置dialog的位置和大小
    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    companion object {
        private const val CHANGE = "changeword"
        fun newInstance(changeType: Int, wordInfo: List<WordChange>): ChangeDialog {
            val fragment = ChangeDialog()
            val bundle = Bundle()
            // If the list is not Serializable, null is stored and the dialog reads no data.
            bundle.putSerializable(CHANGE, wordInfo as? Serializable)
            bundle.putInt("CHANGE_TYPE", changeType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
