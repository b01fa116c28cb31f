package com.zenreren.aikfc.base.control

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button whose plain colour background is drawn as a shape with round ends.
 */
class ShapeCornerBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Fills the background with [color], keeping the round ends. */
    fun setBgColor(color: Int) {
        shape().setColor(color)
    }

    /** Draws a 1 dp outline in [color]. */
    fun setBorderColor(color: Int) {
        shape().setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
    }

    private fun shape(): GradientDrawable {
        val bg = background
        if (bg is GradientDrawable) return bg
        return GradientDrawable().apply {
            if (bg is ColorDrawable) setColor(bg.color)
            cornerRadius = height / 2f
            background = this
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val bg = background
        if (bg is ColorDrawable) {
            background = GradientDrawable().apply {
                setColor(bg.color)
                cornerRadius = h / 2f
            }
        } else if (bg is GradientDrawable) {
            bg.cornerRadius = h / 2f
        }
    }
}
