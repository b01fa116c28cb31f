package com.zenreren.aikfc.base.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton

/**
 * Button whose left drawable and text are centred together, not the drawable at the left edge.
 */
class DrawableLeftCenterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Gravity is forced to start so the content is drawn from the left padding; onDraw then
        // moves the canvas right by half the free width.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        val drawableLeft = compoundDrawables[0]
        if (drawableLeft != null) {
            val textWidth = paint.measureText(text.toString())
            val bodyWidth = textWidth + compoundDrawablePadding + drawableLeft.intrinsicWidth
            canvas.save()
            // A 300 px button with 100 px of text, 8 px padding and a 24 px icon has a 132 px
            // body, so with 20 px left padding the canvas moves (300 − 132) / 2 − 20 = 64 px.
            canvas.translate((width - bodyWidth) / 2 - paddingLeft, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
