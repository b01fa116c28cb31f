package com.zenreren.aikfc.base.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * Water in a round glass: a sine wave whose level (waterLevelRatio, 0..1 of the height), height
 * (amplitudeRatio) and sideways shift (waveShiftRatio, 0..1 of a wave length) can be animated.
 * Nothing is drawn until showWave is set.
 */
class OsWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var showWave = false
        set(value) {
            field = value
            invalidate()
        }

    var waterLevelRatio = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    var amplitudeRatio = 0.05f
        set(value) {
            field = value
            invalidate()
        }

    var waveShiftRatio = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8000AFFF") }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showWave || width == 0 || height == 0) return
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = minOf(w, h) / 2
        val clip = Path().apply { addCircle(w / 2, h / 2, radius, Path.Direction.CW) }
        canvas.save()
        canvas.clipPath(clip)
        val level = h * (1 - waterLevelRatio)
        val amplitude = h * amplitudeRatio
        path.reset()
        path.moveTo(0f, h)
        var x = 0f
        while (x <= w) {
            val y = level + amplitude * sin(2 * PI * (x / w + waveShiftRatio)).toFloat()
            path.lineTo(x, y)
            x += 2f
        }
        path.lineTo(w, h)
        path.close()
        canvas.drawPath(path, wavePaint)
        canvas.restore()
    }
}
