/*
 * Debounces clicks and adds press feedback to views. isFastDoubleClick keeps a single
 * last-accepted time and button id in this singleton, shared by every caller. addClickScale and
 * addClickAlpha install touch listeners that animate on press and release, then pass the event to
 * the view's own onTouchEvent.
 */
package com.zenreren.aikfc.base.utils

import android.util.Log
import android.view.MotionEvent
import android.view.View

object ButtonUtils {
    private var lastClickTime: Long = 0
    private const val DIFF: Long = 500
    private var lastButtonId = -1

    /**
     * @return true 短时间内按钮多次触发
     */
    @JvmOverloads
    fun isFastDoubleClick(buttonId: Int = -1): Boolean {
        return isFastDoubleClick(buttonId, DIFF)
    }

    /**
     * @return true 短时间内按钮多次触发
     */
    fun isFastDoubleClick(buttonId: Int, diff: Long): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        // With the 500 ms default, clicks on one id at 0, 300 and 600 ms are accepted, rejected,
        // then accepted. A rejected click returns before the record is updated, so the window
        // counts from the last accepted click. The first call ever, or any call with a different
        // id, returns false.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发")
            return true
        }
        lastClickTime = time
        lastButtonId = buttonId
        return false
    }


    fun addClickScale(view: View) = view.run {
        setOnTouchListener { v, event -> //scale
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            // Returning the view's own onTouchEvent result keeps its normal click handling working
            // alongside the animation.
            onTouchEvent(event)
        }
    }

    fun addClickAlpha(view: View) = view.run {
        setOnTouchListener { v, event -> //alpha
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> animate().alphaBy(0.8f).alpha(0.8f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate()
                    .alphaBy(1f)
                    .alphaBy(1f)
                    .setDuration(100)
                    .start()
            }
            onTouchEvent(event)
        }
    }
}
