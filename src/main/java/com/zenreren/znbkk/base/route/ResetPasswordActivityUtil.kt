/*
 * Looks up the ResetPasswordActivityService provider through ARouter on each call and forwards the
 * Activity and fromWay unchanged to its launch.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object ResetPasswordActivityUtil {
    fun launch(activity: Activity, fromWay: Int) {
        ARouter.getInstance().navigation(ResetPasswordActivityService::class.java)
            .launch(activity, fromWay)
    }
}
