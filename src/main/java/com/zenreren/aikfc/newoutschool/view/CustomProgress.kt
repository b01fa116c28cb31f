/*
 * Draws a row of filled blocks across the view's width, one block per point of the current value.
 * setData stores the values and hands the building of the blocks to a one-shot global layout
 * listener, so the measured width is known when they are made.
 */
package com.zenreren.aikfc.newoutschool.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.newoutschool.R

import kotlin.math.roundToInt

/**
 *描述:多色块进度
 *
 */
class CustomProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var maxValue = 0
    private var currentValue = 0
    private var mWidth = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * The values are stored before the checks. With a zero maximum, or a current value above the
     * maximum, the blocks already shown are left unchanged.
     */
    fun setData(mMaxScore: Int, currValue: Int) {
        maxValue = mMaxScore
        currentValue = currValue
        if (mMaxScore == 0) return
        if (currValue > mMaxScore) return
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed at once, so the blocks are rebuilt only on the first
                // layout after this call.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                mWidth = measuredWidth
                removeAllViews()
                val margin = DensityUtils.dp2px(1.0f)
                orientation = HORIZONTAL
                // The width left after the gaps between all maxScore slots is split evenly. For
                // example, 100px wide with a 2px margin and a maximum of 5 gives (100-8)/5 = 18.4,
                // which rounds to 18px per block.
                val width: Float = (mWidth - (mMaxScore - 1) * margin) / mMaxScore.toFloat()
                for (index in 1..currValue) {
                    val img = ImageView(context)
                    img.setBackgroundResource(R.drawable.os_shape_da8822_block)
                    val params = LayoutParams(width.roundToInt(), LayoutParams.MATCH_PARENT)
                    if (index != mMaxScore) {
                        params.rightMargin = margin
                    }
                    img.layoutParams = params
                    addView(img)
                    if (index == currValue) {
                        return
                    }
                }
            }
        })
    }
}
