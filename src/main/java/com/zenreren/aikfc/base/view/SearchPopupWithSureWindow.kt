/*
 * Builds its whole view in code: a white padded column holding a list, then a row of two
 * equal-width text buttons. The list has no adapter here; callers reach it through contentView by
 * its id. Both buttons share the caller's listener, which tells them apart by their ids.
 */
package com.zenreren.aikfc.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.R

/**
 * The filter panel under a search bar: a list of choices (rv_search) and the buttons reset
 * (iv_reset) and confirm (iv_config), whose taps go to the given listener.
 */
class SearchPopupWithSureWindow(context: Context, onClickListener: View.OnClickListener) :
    PopupWindow(context) {

    init {
        val density = context.resources.displayMetrics.density
        // 16 dp converted by hand and truncated: at density 3 this is 48 px.
        val pad = (16 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        content.addView(RecyclerView(context).apply { id = R.id.rv_search })
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, pad, 0, 0)
        }
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(button(context, R.id.iv_reset, "重置", Color.parseColor("#333333"), Color.parseColor("#F2F2F2"), onClickListener),
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(button(context, R.id.iv_config, "确定", Color.WHITE, Color.parseColor("#00AFFF"), onClickListener),
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        content.addView(buttons)
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key events such as back, and with outside touch on, a tap
        // outside the popup dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun button(context: Context, id: Int, text: String, textColor: Int, bgColor: Int, listener: View.OnClickListener): TextView {
        val pad = (10 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            this.id = id
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setBackgroundColor(bgColor)
            setPadding(pad, pad, pad, pad)
            setOnClickListener(listener)
        }
    }
}
