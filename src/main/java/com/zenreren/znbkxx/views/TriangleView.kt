/*
 * Custom view that draws a small filled triangle, 16 by 8 pixels, in a color read from the
 * TriangleView styleable attributes during construction.
 */
package com.zenreren.znbkxx.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zenreren.znbkxx.R

class TriangleView @JvmOverloads

constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {
    private var mColor = 0

    var paint = Paint()
    val path = Path()
    private fun setViewAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        @SuppressLint("Recycle") val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TriangleView, defStyleAttr, 0)
        // Index 0 is the first attribute of the TriangleView styleable; when it is unset, the hex
        // default is used.
        mColor = array.getColor(0, Color.parseColor("#00afff"))
        array.recycle()

    }

    override fun onDraw(canvas: Canvas?) {
        paint.color = mColor
        paint.isAntiAlias = true
        // The points trace an upward-pointing triangle with its apex at (8,0) and its base from
        // (0,8) to (16,8), matching the measured size.
        path.moveTo(8.toFloat(), 0.toFloat())
        path.lineTo(0.toFloat(), 8.toFloat())
        path.lineTo(16.toFloat(), 8.toFloat())
        path.lineTo(8.toFloat(), 0.toFloat())
        canvas?.drawPath(path, paint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces whatever the parent measured, fixing the size in raw pixels regardless of
        // layout params or density.
        setMeasuredDimension(16, 8)
    }

    init {
        setViewAttributes(context, attrs, defStyleAttr)
    }
}
