/*
 * Shows a bottom-anchored dialog with a curved line chart of word counts per date, built from a
 * WordChange list passed in the fragment arguments. newInstance packs the list and a chart type.
 * onViewCreated reads them back and picks the title from the type. initChart then turns each entry
 * into a ChartBean, and computeValueRange fits a rounded y-axis before the chart is configured.
 * onResume resizes the window each time the dialog comes back to the foreground.
 */
package com.zenreren.aikfc.tutor.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.info.WordChange
import com.veken.chartview.bean.ChartBean
import com.veken.chartview.drawtype.DrawLineType
import com.veken.chartview.view.LineChartView
import java.io.Serializable

class ChangeDialog : DialogFragment() {
    private lateinit var changeChart: LineChartView
    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private var wordInfo: MutableList<WordChange>? = null
    private val barChartBeanList = ArrayList<ChartBean>()
    /**
     * -1 means no type was supplied and selects the general title. 0 selects one specific title,
     * and any other value selects the other.
     */
    private var changeType = -1
    var maxValue = 5.0f
    var minValue = 0.0f
    var avgValue = 0.0f
    /**
     * Ascending step sizes for the y-axis. computeValueRange picks the first step that covers a
     * fifth of the data range.
     */
    var avgValueList = longArrayOf(
        2,
        3,
        4,
        5,
        6,
        8,
        10,
        15,
        20,
        30,
        40,
        50,
        60,
        80,
        100,
        150,
        200,
        300,
        400,
        500,
        600,
        800,
        1000,
        2000,
        3000,
        4000,
        5000,
        6000,
        8000,
        10000
    )

    companion object {
        private const val CHANGE = "changeword"
        fun newInstance(changeType: Int, wordInfo: List<WordChange>) =
            ChangeDialog().apply {
                arguments = Bundle().apply {
                    // If the list is not Serializable, the safe cast stores null. The dialog then
                    // charts nothing and uses a 0 to 10 axis.
                    putSerializable(CHANGE, wordInfo as? Serializable)
                    putInt("CHANGE_TYPE", changeType)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_change, container)
        // A fully transparent window background lets the layout's own drawing show in place of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        changeChart = view.findViewById(R.id.change_chart)
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        wordInfo = arguments?.getSerializable(CHANGE) as? MutableList<WordChange>
        changeType = arguments?.getInt("CHANGE_TYPE", -1) ?: -1
        isCancelable = true
        tvTitle.text = when (changeType) {
            -1 -> {
                "词汇量每周变化"
            }
            0 -> {
                "听说词汇量每周变化"
            }
            else -> {
                "阅读词汇量每周变化"
            }
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        initChart()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initChart() {
        wordInfo?.forEach {
            val changeBean = ChartBean()
            changeBean.date = it.date
            changeBean.value = it.count.toString()
            barChartBeanList.add(changeBean)
        }
        computeValueRange()
        changeChart.apply {
            setDefaultTextSize(16)
            setMaxData(maxValue)
            setAvgData(avgValue)
            setMinData(minValue)
            setyLableText("")
            setData(barChartBeanList)
            setxLableTextColor(Color.parseColor("#333333"))
            setyLableTextColor(Color.parseColor("#999999"))
            setNeedBg(true)
            setDrawLineType(DrawLineType.Draw_Curve)
            isClickable = false
        }
    }

    private fun computeValueRange() {
        // Both min and max start from the first count. A null list leaves both at 0.
        maxValue = wordInfo?.get(0)?.count?.toFloat() ?: 0.0f
        minValue = wordInfo?.get(0)?.count?.toFloat() ?: 0.0f
        wordInfo?.forEach {
            if (maxValue <= it.count.toFloat()) {
                maxValue = it.count.toFloat()
            }
            if (minValue > it.count.toFloat()) {
                minValue = it.count.toFloat()
            }
        }
        // Worked example: counts from 10 to 47 give (47-10)/5 = 7.4. The first step not below that
        // is 8, so the axis runs from 10 to 50 in five steps of 8. Equal counts give 0, which
        // becomes step 2. A fifth larger than 10000 matches no step and stays unrounded.
        avgValue = (maxValue - minValue) / 5.0f
        for (i in avgValueList) {
            if (avgValue <= i.toFloat()) {
                avgValue = i.toFloat()
                break
            }
        }
        // Max is rebuilt from the rounded step, so the axis spans exactly five equal steps above
        // the minimum.
        maxValue = minValue + avgValue * 5.0f
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Writing the attributes back to the window is what applies the bottom gravity, full width
        // and wrapped height.
        if (params != null) {
            dialog?.window?.attributes = params
        }
    }
}
