/*
 * Draws each bar data set as a bar with rounded top corners and a vertical two-color gradient,
 * instead of a plain rectangle. For each data set it first paints full-height shadow columns if
 * the chart enables them. It then fills the per-index bar buffer, converts it to pixels and draws
 * one path per bar.
 */
package com.zenreren.aikfc.stuanalysis.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class SingleBarChartRender(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused for every shadow column, so no rectangle is allocated per bar; only its fields are
     * overwritten.
     */
    private val mBarShadowRectBuffer = RectF()

    // Override the original drawDataSet method in BarChartRenderer
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2.0f
            var x: Float
            var i = 0
            // Only entries revealed by the horizontal animation get shadows: with 10 entries and
            // phaseX 0.55, ceil(5.5) gives 6, and min keeps the count within entryCount.
            var count = Math.min(
                Math.ceil((dataSet.entryCount.toFloat() * phaseX).toDouble()).toInt(),
                dataSet.entryCount
            )
            while (i < count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x
                mBarShadowRectBuffer.left = x - barWidthHalf
                mBarShadowRectBuffer.right = x + barWidthHalf
                trans.rectValueToPixel(mBarShadowRectBuffer)
                // Columns wholly left of the content area are skipped, and the first one starting
                // past the right edge ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)) {
                    i++
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) break
                // Shadows span the whole content height, whatever the entry's value.
                mBarShadowRectBuffer.top = mViewPortHandler.contentTop()
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom()
                c.drawRect(mBarShadowRectBuffer, mShadowPaint)
                i++
            }
        }

        // initialize the buffer
        val buffer = mBarBuffers[index]
        // Phases, index, inversion and width must be set before feed, which uses them to write
        // four floats per bar: left, top, right, bottom.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        // Converts in place, so the indices below read pixel coordinates.
        trans.pointValuesToPixel(buffer.buffer)

        // draw the bars as rounded rectangles with a gradient fill
        for (j in 0 until buffer.size() step 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue
            // Returns rather than continues, so no bar after the first one past the right edge is
            // drawn.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) return

            // create a gradient shader for the bar
            val gradient = LinearGradient(
                0f, buffer.buffer[j + 1],
                0f, buffer.buffer[j + 3],
                Color.parseColor("#009CFF"),
                Color.parseColor("#2DBCFF"),
                Shader.TileMode.CLAMP
            )

            // The gradient runs from the bar's top to its bottom at x 0, so the color changes only
            // vertically; a new shader is needed per bar because each bar spans its own height.
            mRenderPaint.shader = gradient // set the gradient shader to the paint

            // create a rounded rectangle path
            val rect = RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3])
            // The radii array holds x,y pairs per corner, starting at top-left; the top-left and
            // top-right pairs are 6 px each.
            val path = android.graphics.Path().apply {
                addRoundRect(rect, floatArrayOf(6f,6f,6f,6f,6f,0f,0f,0f), android.graphics.Path.Direction.CCW)
            }
            c.drawPath(path, mRenderPaint)

            // The outline reuses the same path, so it follows the rounded corners.
            if (drawBorder) {
                c.drawPath(path, mBarBorderPaint)
            }
        }
    }
}
