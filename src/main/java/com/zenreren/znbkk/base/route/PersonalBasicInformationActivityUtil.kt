/*
 * Looks up the PersonalBasicInformationActivityService provider through ARouter on each call and
 * forwards the caller's Activity to its launch unchanged.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object PersonalBasicInformationActivityUtil {
    fun launch(activity: Activity) {
        ARouter.getInstance().navigation(PersonalBasicInformationActivityService::class.java)
            .launch(activity)
    }
}
