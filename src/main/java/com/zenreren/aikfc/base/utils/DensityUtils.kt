package com.zenreren.aikfc.base.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

/**
 * Unit conversions (dp to px and back), screen size and measuring helpers. A null context (e.g. a
 * fragment's before it is attached) falls back to the system display metrics.
 */
object DensityUtils {

    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dp2px(context: Context?, dpVal: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, metrics(context)).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context?, dpVal: Int): Int = dp2px(context, dpVal.toFloat())

    /**
     * Uses the system display metrics, for callers without a context.
     */
    @JvmStatic
    fun dp2px(dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun dip2px(dpValue: Float, context: Context?): Int {
        val scale = metrics(context).density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun px2dp(context: Context?, pxVal: Int): Int {
        val scale = metrics(context).density
        return (pxVal / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dpTopx(context: Context?, dpVal: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, metrics(context))
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /**
     * The size a view takes for a measure spec: the exact size, at most the given size, or the
     * default.
     */
    @JvmStatic
    fun measure(measureSpec: Int, defaultSize: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            View.MeasureSpec.EXACTLY -> specSize
            View.MeasureSpec.AT_MOST -> Math.min(defaultSize, specSize)
            else -> defaultSize
        }
    }

    /**
     * Format with the given number of decimals, e.g. 2 gives "%.2f".
     */
    @JvmStatic
    fun getPrecisionFormat(precision: Int): String = "%." + precision + "f"

    @JvmStatic
    fun measureTextHeight(paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }
}
