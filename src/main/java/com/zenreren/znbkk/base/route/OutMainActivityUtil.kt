/*
 * Looks up the OutMainActivityService provider through ARouter and passes the caller's Activity
 * straight to its launch.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object OutMainActivityUtil {
    fun launch(activity: Activity) {
        ARouter.getInstance().navigation(OutMainActivityService::class.java).launch(activity)
    }
}
