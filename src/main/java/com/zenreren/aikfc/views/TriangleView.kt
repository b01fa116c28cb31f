/*
 * Draws a small filled triangle whose color is read once from the TriangleView styleable
 * attributes, with a default color. The view always measures itself at exactly the size the path
 * occupies.
 */
package com.zenreren.aikfc.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zenreren.aikfc.R

/**
 * @description:一个三角形View
 */
class TriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set once during construction and reused on every draw.
     */
    private var mColor = 0
    var paint:Paint = Paint()
    val path:Path=Path()

    init {
        setViewAttributes(context,attrs,defStyleAttr)
    }

    /**
     * 设置属性
     */
    private fun setViewAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView, defStyleAttr, 0)
        // Index 0 is the first attribute of the TriangleView styleable. The parsed default applies
        // when the attribute is not set.
        mColor = typedArray.getColor(0, Color.parseColor("#00afff"))
        typedArray.recycle()
    }


    override fun onDraw(canvas: Canvas?) {
        paint!!.setColor(mColor)
        paint!!.setAntiAlias(true)//抗锯齿  
        // The vertices (8,0), (0,8) and (16,8) form an upward-pointing triangle. Its base spans
        // the full 16 px width and its apex touches the top edge.
        path!!.moveTo(8f, 0f)
        path!!.lineTo(0f, 8f)
        path!!.lineTo(16f, 8f)
        path!!.lineTo(8f, 0f)
        canvas?.drawPath(path!!, paint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This overrides whatever the parent's measure specs asked for. The view is always 16 by 8
        // raw pixels, not dp, which matches the path coordinates.
        setMeasuredDimension(16, 8)
    }


}
