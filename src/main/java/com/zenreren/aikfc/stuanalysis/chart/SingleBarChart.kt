package com.zenreren.aikfc.stuanalysis.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * Bar chart whose bars are drawn by SingleBarChartRender (rounded tops, blue gradient).
 */
class SingleBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BarChart(context, attrs, defStyle) {

    override fun init() {
        super.init()
        mRenderer = SingleBarChartRender(this, mAnimator, mViewPortHandler)
    }
}
