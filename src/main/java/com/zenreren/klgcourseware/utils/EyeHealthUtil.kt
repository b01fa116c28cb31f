/*
 * Dims an activity according to a saved boolean flag. realHandleEye reads the flag, then either
 * lays a translucent black full-screen FrameLayout over the window's decor view or removes it.
 * Each instance tracks only the overlay it added, so later toggles must go through the same
 * instance.
 */
package com.zenreren.klgcourseware.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenreren.aikfc.base.utils.SharedPreferencesHelper

class EyeHealthUtil {

    /**
     * Overlay added by this instance; stays null until the flag is first found on.
     */
    private var frameLayout: FrameLayout? = null

    companion object {
        private val params: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        /**
         * Applies the current flag once; keep the returned instance to toggle the overlay later.
         */
        fun handleEye(activity: Activity): EyeHealthUtil {
            val eyeHealthUtil = EyeHealthUtil()
            eyeHealthUtil.realHandleEye(activity)
            return eyeHealthUtil
        }

        fun getIsHealthEye(context: Context): Boolean {
            SharedPreferencesHelper.init(context.applicationContext, "ZenrerenListenClass")
            return SharedPreferencesHelper.getBoolean("teahealtheye", false)
        }

        fun setHealEye(isOpen: Boolean) {
            SharedPreferencesHelper.commitBoolean("teahealtheye", isOpen)
        }

    }

    fun realHandleEye(activity: Activity) {
        SharedPreferencesHelper.init(activity.applicationContext, "ZenrerenListenClass")
        val isOpen = SharedPreferencesHelper.getBoolean("teahealtheye", false)
        if (isOpen) {
            openAleterWindow(activity)
        } else {
            closeHealthEye(activity)
        }
    }

    private fun openAleterWindow(activity: Activity) {
        val homeDecor = activity.window.decorView as ViewGroup

        // Removes the previous overlay first, so repeated calls never stack dimming layers.
        if (frameLayout != null && homeDecor.indexOfChild(frameLayout) != -1) {
            homeDecor.removeView(frameLayout)
        }
        frameLayout = FrameLayout(activity.applicationContext)
        val frameLayout = frameLayout!!
        // ARGB with alpha 0x80, so black at about half opacity.
        frameLayout.setBackgroundColor(Color.parseColor("#80000000"))
        homeDecor.addView(frameLayout, params)
    }

    private fun closeHealthEye(activity: Activity) {
        val homeDecor = activity.window.decorView as ViewGroup
        // An instance that never opened an overlay leaves the view unchanged.
        if (frameLayout != null && homeDecor.indexOfChild(frameLayout) != -1) {
            homeDecor.removeView(frameLayout)
        }
    }

}
