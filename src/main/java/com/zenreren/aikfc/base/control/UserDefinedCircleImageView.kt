/*
 * Clips the circle image to a rounded rectangle whose chosen corners share one radius. setType and
 * setBorderRadius store the corners and the radius in px, then redraw, and draw builds the clip
 * path from both.
 */
package com.zenreren.aikfc.base.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Round image view (the picture cropped to a circle).
 * setType picks the rounded corners (1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right),
 * setBorderRadius their radius in dp.
 */
class UserDefinedCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CircleImageView(context, attrs, defStyle) {

    private var corners = intArrayOf()
    private var radius = 0f
    private val clip = Path()

    fun setType(vararg types: Int) {
        corners = types
        invalidate()
    }

    fun setBorderRadius(dp: Int) {
        radius = dp * resources.displayMetrics.density
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // With no radius or no corners chosen, drawing falls through to CircleImageView unchanged.
        if (radius <= 0f || corners.isEmpty()) return super.draw(canvas)
        val r = FloatArray(8)
        corners.forEach {
            // Maps each corner code to its pair in the radii array, which runs clockwise from
            // top-left; for example, setType(1, 3) with an 8 px radius gives [8,8,0,0,0,0,8,8].
            // Unknown codes are skipped.
            val i = when (it) { 1 -> 0; 2 -> 2; 4 -> 4; 3 -> 6; else -> -1 }
            if (i >= 0) { r[i] = radius; r[i + 1] = radius }
        }
        clip.reset()
        clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, Path.Direction.CW)
        // save and restore keep the clip to this one draw.
        canvas.save()
        canvas.clipPath(clip)
        super.draw(canvas)
        canvas.restore()
    }
}
