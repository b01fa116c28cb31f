/*
 * Dims an Activity for eye care, based on the boolean "teahealtheye" read through
 * SharedPreferencesHelper from "ZenrerenListenClass". handleEye creates an instance and applies
 * the stored state. When the flag is true, a half-transparent black FrameLayout covering the decor
 * view is added; otherwise the overlay this instance added is removed. setHealEye only writes the
 * flag, so the screen changes on the next realHandleEye call, and only an instance that added the
 * overlay can remove it.
 */
package com.zenreren.aikfc.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

class EyeHealthUtil {
    fun realHandleEye(activity: Activity) {
        //教师是否护眼状态
        SharedPreferencesHelper.init(activity.applicationContext, "ZenrerenListenClass")
        val isHealthy = SharedPreferencesHelper.getBoolean("teahealtheye", false)
        if (isHealthy) {
            openAleterWindow(activity)
        } else {
            closeHealthEye(activity)
        }
    }

    private var frameLayout: FrameLayout? = null
    private fun openAleterWindow(activity: Activity) {
        val ac = activity.window.decorView as ViewGroup
        //防止重复load
        if (frameLayout != null && ac.indexOfChild(frameLayout) != -1) {
            ac.removeView(frameLayout)
        }
        frameLayout = FrameLayout(activity.applicationContext)
        // #80000000 is black with alpha 0x80, about half opacity.
        frameLayout!!.setBackgroundColor(Color.parseColor("#80000000"))
        // Added as the last child of the decor view with match-parent params, the overlay draws
        // above the activity's content.
        ac.addView(frameLayout, params)
    }

    private fun closeHealthEye(activity: Activity) {
        val ac = activity.window.decorView as ViewGroup
        // Nothing is removed when this instance never added an overlay.
        if (frameLayout != null) {
            val indexOfChild = ac.indexOfChild(frameLayout)
            if (indexOfChild != -1) {
                ac.removeView(frameLayout)
            }
        }
    }

    companion object {
        /**
         * One LayoutParams object is shared by every instance and every overlay.
         */
        private val params =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        /**
         * 护眼处理
         */
        fun handleEye(activity: Activity): EyeHealthUtil {
            val eyeHealthUtil = EyeHealthUtil()
            eyeHealthUtil.realHandleEye(activity)
            return eyeHealthUtil
        }

        /**
         * 获取护眼状态
         */
        fun getIsHealthEye(context: Context): Boolean {
            SharedPreferencesHelper.init(context.applicationContext, "ZenrerenListenClass")
            return SharedPreferencesHelper.getBoolean("teahealtheye", false)
        }

        /**
         * 设置护眼状态
         */
        fun setHealEye(isHealth: Boolean) {
            SharedPreferencesHelper.commitBoolean("teahealtheye", isHealth)
        }
    }
}
