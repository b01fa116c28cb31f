/*
 * Draws a filled 20×20 px square in the paint color, with a 2 px leader line running diagonally
 * from the square's bottom-right corner to (28,28) and then across to x=250. All sizes are raw
 * pixels and are not scaled by density. The color is read from the first InstructView styleable
 * attribute at inflation, defaults to black, and can be replaced later through setPaintColor.
 */
package com.zenreren.aikfc.studyAnalysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.zenreren.aikfc.R

class InstructLineView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val mPaint = Paint()
    init {
        // Throws if the view is built with a null Context.
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.InstructView)
        val paintColor = typedArray.getColor(0, Color.BLACK)
        typedArray.recycle()
        mPaint.color = paintColor
    }

    // Filled square marker followed by an elbow leader line
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = 2f
        val rect = Rect(0, 0, 20, 20)
        canvas!!.drawRect(rect, mPaint)
        // The same Paint is reused for the line, so its style is reset on every draw; the 2 px
        // width set above applies only to this stroked path.
        mPaint.style = Paint.Style.STROKE
        val path = Path()
        path.moveTo(20F, 20F)
        path.lineTo(28F, 28F)
        path.lineTo(250F, 28F)
        canvas.drawPath(path, mPaint)

    }
    fun setPaintColor(color:Int){
        mPaint.color = color
    }
}
