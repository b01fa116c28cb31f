/*
 * Gives a view a press effect: touch down shrinks it to 90% over 100 ms, and release or cancel
 * restores it.
 */
package com.zenreren.answer.util

import android.view.MotionEvent
import android.view.View

object ScaleUtil {
    fun View.addClickScale(){
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> animate().scaleX(0.9f).scaleY(0.9f)
                    .setDuration(100).start()
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> animate().scaleX(1f).scaleY(1f)
                    .setDuration(100).start()
            }
            // Passing the event on keeps normal clicks working.
            onTouchEvent(event)
        }
    }
}
