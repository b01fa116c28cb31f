/*
 * Debounces clicks using one shared record of the last accepted click's time and button id. It
 * also adds touch-feedback extensions that animate a view while still passing each event on to the
 * view's own onTouchEvent. The no-argument property and the one-argument overload both use the 600
 * ms window. The property uses id -1, which is also the starting id.
 */
package com.zenreren.answer.util

import android.util.Log
import android.view.MotionEvent
import android.view.View

/**
 * 防抖
 */
object FastClickUtils {
    /**
     * 是否是快速点击()点击多个按钮同时有效
     */
    val isFastDoubleClick: Boolean get() = isFastDoubleClick(-1, DIFF)

    /**
     * 是否是快速点击（）点击同一个按钮同时有效
     *
     * @param buttonId buttonId
     * @return 是否是快速点击()
     */
    fun isFastDoubleClick(buttonId: Int): Boolean = isFastDoubleClick(buttonId, DIFF)
    /**
     * 是否是快速点击
     *
     * @param buttonId 按钮ID
     * @param diff     自定义时间戳（即：多少毫秒内算作快速点击）
     * @return 是否是快速点击
     */
    private fun isFastDoubleClick(buttonId: Int, diff: Long): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        // A click counts as repeated only when an earlier click was recorded, less than diff ms
        // have passed and the id matches. Repeats do not update the record, so the window runs
        // from the last accepted click. Example with one id: clicks at 1000, 1400 and 1700 ms
        // return false, true and false.
        return if (0 < lastClickTime && timeD < diff && lastButtonId === buttonId) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发")
            true
        } else {
            lastClickTime = time
            lastButtonId = buttonId
            false
        }
    }

    private var lastClickTime: Long = 0
    private var lastButtonId = -1
    private const val DIFF: Long = 600

    /** 扩展函数实现添加点击效果--缩放 */
    fun View.addClickScale() {
        // 给该view设置touch监听器
        this.setOnTouchListener { v, event ->
            when (event.action) {
                // A press shrinks the view to 90% over 100 ms. Up or cancel restores full size, so
                // a touch that ends off the view still springs back.
                MotionEvent.ACTION_DOWN -> {    //按下缩放至点击初的0.9
                    this.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {   //抬起或者中止回到原大小
                    this.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                }
            }
            // 将事件继续传递
            this.onTouchEvent(event)
        }
    }

    /** 扩展函数实现添加点击效果--透明度 */
    fun View.addClickAlpha() {
        // This replaces any touch listener already set on the view. Returning onTouchEvent's
        // result keeps the view's normal click handling working.
        this.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {    //按下透明度至0.8
                    this.animate().alphaBy(0.8f).alpha(0.8f).setDuration(100).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {   //抬起或者中止回到未点击透明度
                    this.animate().alphaBy(1f).alphaBy(1f).setDuration(100).start()
                }
            }
            this.onTouchEvent(event)
        }
    }
}
