/*
 * Animates a TextView's number from zero up to a target over one second, formatting each frame
 * with a DecimalFormat pattern. setValue swaps in the caller's pattern and restarts the one shared
 * animator, while cancel stops it and detaches its listener.
 */
package com.zenreren.aikfc.base.control

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import java.text.DecimalFormat

class RunNumberTextView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private var mDf: DecimalFormat? = null
    private var mValueAnimator: ValueAnimator? = null

    init {
        init()
    }

    private fun init() {
        mDf = DecimalFormat("0.00")
        initAnim()
    }

    private fun initAnim() {
        mValueAnimator = ValueAnimator.ofFloat(0f, 0f)
        mValueAnimator?.duration = 1000
        // Frames at or below zero are skipped, so a zero or negative target leaves the text
        // unchanged.
        mValueAnimator?.addUpdateListener { animation -> if (animation.animatedValue as Float > 0f) text = mDf?.format(animation.animatedValue as Float) }
    }

    fun setValue(value: Float, pattern: String?) {
        mDf = DecimalFormat(pattern)
        mValueAnimator!!.setFloatValues(0f, value)
        mValueAnimator!!.start()
    }

    fun cancel() {
        // Once this runs the animator has no update listener, so a later setValue still animates
        // but no longer changes the text.
        mValueAnimator!!.removeAllUpdateListeners()
        mValueAnimator!!.cancel()
    }
}
