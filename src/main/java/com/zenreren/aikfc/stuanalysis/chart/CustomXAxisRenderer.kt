/*
 * Draws X-axis labels that contain "\n" as stacked lines. Each line goes one text height below the
 * previous one, so "Math\n85" puts "Math" at y and "85" at y plus the label text size.
 */
package com.zenreren.aikfc.stuanalysis.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        // A label without a newline yields a single part and is drawn exactly as the base renderer
        // would.
        val labels = formattedLabel.split("\n")
        labels.indices.forEach { i ->
            Utils.drawXAxisValue(
                c, labels[i], x, y + i * mAxisLabelPaint.textSize,
                mAxisLabelPaint, anchor, angleDegrees
            )
        }
    }

}
