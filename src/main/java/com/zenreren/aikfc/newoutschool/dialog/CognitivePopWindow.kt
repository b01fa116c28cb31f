/*
 * Inflates a reminder layout holding the given text and shows it as a popup beside the anchor view
 * inside the constructor, so creating an instance both sets it up and displays it.
 */
package com.zenreren.aikfc.newoutschool.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.zenreren.aikfc.newoutschool.R

class CognitivePopWindow(remin: String, context: Context, v: View) :
    PopupWindow(context) {
    init {
        var view = LayoutInflater.from(context).inflate(R.layout.os_view_pop_cognitive_remind, null)
        view.findViewById<TextView>(R.id.tv_remin).text = remin
        contentView = view
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        // Focusable with a transparent background and outside touches enabled, so a tap outside
        // the popup dismisses it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        update()
        // Measured with unspecified specs because the wrap-content popup has not been laid out
        // yet, and its natural size is needed to place it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Negative offsets put the popup's bottom-right corner on the anchor's top-left corner: an
        // anchor at (500, 800) with a 200x100 popup is shown at (300, 700).
        val offsetX = -view.measuredWidth
        val offsetY = -view.measuredHeight
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        showAtLocation(v, Gravity.NO_GRAVITY,
            location[0]+offsetX, location[1]+offsetY)
        update()
    }
}
