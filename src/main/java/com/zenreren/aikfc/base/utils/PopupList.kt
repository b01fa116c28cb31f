package com.zenreren.aikfc.base.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A dark bubble with a row of text items, shown centred above a point of the screen (e.g. the
 * operations on a word: delete, change, insert before/after).
 */
class PopupList(private val context: Context?) {

    /**
     * @param anchorView     any view of the window to show the bubble in
     * @param contextPosition the position of the item the bubble is about
     * @param rawX           x of the point on the screen (the bubble is centred on it)
     * @param rawY           y of the point on the screen (the bubble stands above it)
     */
    fun showPopupListWindow(
        anchorView: View?,
        contextPosition: Int,
        rawX: Int,
        rawY: Int,
        popupItemList: List<String>,
        listener: PopupListListener
    ) {
        val context = context ?: return
        if (anchorView == null || popupItemList.isEmpty()) return
        if (!listener.showPopupList(anchorView, anchorView, contextPosition)) return
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 6 * density
            }
        }
        val popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupItemList.forEachIndexed { position, text ->
            layout.addView(TextView(context).apply {
                this.text = text
                setTextColor(Color.WHITE)
                textSize = 14f
                val padH = (14 * density).toInt()
                val padV = (8 * density).toInt()
                setPadding(padH, padV, padH, padV)
                setOnClickListener {
                    listener.onPopupListClick(anchorView, contextPosition, position)
                    popupWindow.dismiss()
                }
            })
        }
        popupWindow.setOnDismissListener { listener.dismissPopupList() }
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            rawX - layout.measuredWidth / 2,
            rawY - layout.measuredHeight
        )
    }

    interface PopupListListener {
        /**
         * Return false to keep the bubble from showing.
         */
        fun showPopupList(adapterView: View?, contextView: View?, contextPosition: Int): Boolean = true

        fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int)

        fun dismissPopupList()
    }
}
