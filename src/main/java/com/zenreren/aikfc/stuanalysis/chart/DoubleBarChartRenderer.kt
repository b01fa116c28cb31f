/*
 * Replaces MPAndroidChart's bar drawing for one data set. Optional full-height shadows are drawn
 * first, limited by the X animation phase and the visible content area. Then the shared bar buffer
 * is filled, converted to pixels and walked four floats per bar (left, top, right, bottom). Each
 * bar is filled with a vertical gradient chosen by the Boolean in its entry's data, with rounded
 * top corners, and is outlined when a border width is set.
 */
package com.zenreren.aikfc.stuanalysis.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 *描述：自定义渲染器，实现渐变色的柱状图
 */
class DoubleBarChartRenderer(
    chart: BarDataProvider?,
    animator: ChartAnimator?, viewPortHandler: ViewPortHandler?
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * One reusable rectangle for every shadow, so no object is allocated per bar for shadows.
     */
    private val mBarShadowRectBuffer = RectF()

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        // A border is stroked only for a positive width.
        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // 绘制柱状图的阴影
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2f
            var x: Float
            var i = 0
            // The X phase limits how many shadows appear while animating, e.g. 10 entries at
            // phaseX 0.35 give ceil(3.5) = 4.
            val count = Math.min(
                Math.ceil(
                    (dataSet.entryCount.toFloat() * phaseX).toDouble()
                ).toInt(), dataSet.entryCount
            )
            while (i < count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x
                mBarShadowRectBuffer.left = x - barWidthHalf
                mBarShadowRectBuffer.right = x + barWidthHalf
                trans.rectValueToPixel(mBarShadowRectBuffer)
                // Shadows entirely left of the content are skipped. The first one starting past
                // the right edge ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)) {
                    i++
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) {
                    break
                }
                // Shadows span the full content height, whatever the bar's value.
                mBarShadowRectBuffer.top = mViewPortHandler.contentTop()
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom()
                c.drawRect(mBarShadowRectBuffer, mShadowPaint)
                i++
            }
        }

        // 初始化buffer
        val buffer = mBarBuffers[index]
        // The buffer holds four floats per entry, scaled by the animation phases. They are then
        // converted in place from chart values to pixels.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        var j = 0
        while (j < buffer.size()) {
            // 跳过不在图表内的柱状图
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                // Skips this bar's four coordinates when its right edge lies left of the visible
                // area.
                j += 4
                continue
            }

            // 同样可以控制只绘制图表区域内的柱状图（如果可以滚动的话）
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            // 设置渐变色
            val entry = dataSet.getEntryForIndex(j / 4)
            // The buffer offset maps back to the entry, e.g. j=8 is entry 2. Every entry must
            // carry a Boolean as its data, or the cast throws.
            val data = entry.data
            val backgroundShader: Shader
            backgroundShader = if (data as Boolean) {
                // The x coordinates are both 0, so the gradient runs vertically from the bar's top
                // to its bottom. True bars go from blue to cyan, false bars from orange to yellow.
                LinearGradient(
                    0f, buffer.buffer[j + 1], 0f,
                    buffer.buffer[j + 3],
                    Color.parseColor("#009CFF"), Color.parseColor("#2DE4FF"),
                    Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    0f, buffer.buffer[j + 1], 0f,
                    buffer.buffer[j + 3], Color.parseColor("#FF9900"),
                    Color.parseColor("#FFD800"), Shader.TileMode.CLAMP
                )
            }
            // The shader overrides the data set's own color for this bar.
            mRenderPaint.setShader(backgroundShader)

            // 绘制每个动画过渡柱状图
            val rect = RectF(
                buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                buffer.buffer[j + 3]
            )

            //绘制为圆角
            val path = Path()
            // The radius is in pixels, not converted from dp.
            val radius = 6f
            // Radii pairs go top-left, top-right, bottom-right, bottom-left. Both top corners get
            // 6 px, while bottom-right (6, 0) and bottom-left (0, 0) have no vertical radius and
            // stay square.
            path.addRoundRect(
                rect, floatArrayOf(radius, radius, radius, radius, radius, 0f, 0f, 0f),
                Path.Direction.CCW
            )
            c.drawPath(path, mRenderPaint)

            if (drawBorder) {
                // The border reuses the same path, so it follows the rounded top.
                c.drawPath(path, mBarBorderPaint)
            }
            j += 4
        }

    }

}
