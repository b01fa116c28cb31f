/*
 * Measures views and converts screen sizes to pixels; the dimension lookups return 0 when there is
 * no context or the system resource is absent.
 */
package com.zenreren.aikfc.base.utils

import android.content.Context
import android.view.View

/**
 * View and screen measures in px.
 */
object ToolsUtils {

    /**
     * The width the view wants, measured without limits (also before it is laid out).
     */
    fun getViewWidth(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    fun getViewHeight(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = (context ?: return 0).resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getStatusHeight(context: Context?): Int = dimenOf(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context?): Int = dimenOf(context, "navigation_bar_height")

    private fun dimenOf(context: Context?, name: String): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
