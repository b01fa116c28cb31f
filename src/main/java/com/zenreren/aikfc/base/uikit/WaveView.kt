package com.zenreren.aikfc.base.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList

/**
 * The recording level while the learner speaks: each level given with setHeight becomes a bar,
 * the newest on the right. start() clears it, stopWave() freezes it.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maxBars = 40
    private val levels = LinkedList<Int>()
    private var running = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#00AFFF") }

    fun start() {
        synchronized(levels) { levels.clear() }
        running = true
        invalidate()
    }

    /**
     * Adds a level (0..100).
     */
    fun setHeight(level: Int) {
        if (!running) return
        synchronized(levels) {
            levels.add(level.coerceIn(0, 100))
            if (levels.size > maxBars) levels.removeFirst()
        }
        postInvalidate()
    }

    fun stopWave() {
        running = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / maxBars
        paint.strokeWidth = step / 2
        val cy = height / 2f
        synchronized(levels) {
            var i = maxBars - levels.size
            for (level in levels) {
                val half = maxOf(1f, level / 100f * cy)
                val x = step * i++ + step / 2
                canvas.drawLine(x, cy - half, x, cy + half, paint)
            }
        }
    }
}
