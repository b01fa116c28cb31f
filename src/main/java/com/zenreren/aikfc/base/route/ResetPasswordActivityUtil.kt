/*
 * Opens password reset by passing the activity and fromWay to the provider that ARouter resolves
 * for ResetPasswordActivityService.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object ResetPasswordActivityUtil {
    fun launch(activity: Activity, fromWay: Int) {
        ARouter.getInstance().navigation(ResetPasswordActivityService::class.java)
            .launch(activity, fromWay)
    }
}
