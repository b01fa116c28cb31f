/*
 * Looks up the OneOnOneActivityService provider through ARouter and passes the caller's Activity
 * straight to its launch.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object OneOnOneActivityUtil {
    fun launch(activity: Activity) {
        ARouter.getInstance().navigation(OneOnOneActivityService::class.java).launch(activity)
    }
}
