/*
 * Y-axis renderer that draws each label in up to three coloured pieces. Labels "0" and "10" are
 * drawn whole in grey. Any other label has its last character drawn in grey at the fixed position.
 * Before it come the preceding character, or the three preceding characters when the text has a
 * dot, drawn in orange. The rest comes before them in grey, each piece shifted left by the
 * measured width of the text to its right.
 */
package com.zenreren.aikfc.diagnosis

import android.graphics.Canvas
import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class MyLineChartRender constructor(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    override fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray?, offset: Float) {
        // Bottom and top label entries are included only when the axis enables them.
        val from: Int = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to: Int = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1
        for (i in from..to) {
            val text: String = mYAxis.getFormattedLabel(i)
            if (text.isNotEmpty()) {
                // Example "100": the last "0" is grey, the middle "0" orange and "1" grey; "85"
                // gives grey "5" and orange "8" with no remaining prefix.
                if (text != "0" && text != "10") {
                    mAxisLabelPaint.color = Color.parseColor("#788aa4")
                    // positions holds x,y pairs, so index i*2+1 is the y coordinate of label i.
                    c?.drawText(text, text.length - 1, text.length, fixedPosition, positions!![i * 2 + 1] + offset, mAxisLabelPaint)
                    mAxisLabelPaint.color = Color.parseColor("#ff9900")
                    // With a dot, for example "12.5", the orange piece is "12." and the grey
                    // prefix is empty.
                    c?.drawText(text, if (text.contains(".")) text.length - 4 else text.length - 2, text.length - 1,
                            fixedPosition - mAxisLabelPaint.measureText(text, text.length - 1, text.length), positions!![i * 2 + 1] + offset, mAxisLabelPaint)
                    mAxisLabelPaint.color = Color.parseColor("#788aa4")
                    // Placed left of everything drawn so far by measuring from the start of the
                    // orange piece to the end of the text.
                    c?.drawText(text, 0, if (text.contains(".")) text.length - 4 else text.length - 2,
                            fixedPosition - mAxisLabelPaint.measureText(text, if (text.contains(".")) text.length - 4 else text.length - 2, text.length),
                            positions!![i * 2 + 1] + offset, mAxisLabelPaint)
                } else {
                    mAxisLabelPaint.color = Color.parseColor("#788aa4")
                    c?.drawText(text, fixedPosition, positions!![i * 2 + 1] + offset, mAxisLabelPaint)
                }
            }
        }
    }
}
