/*
 * Looks up the PrivacyActivityService provider through ARouter and forwards isPrivacy and the
 * Activity in the same order it received them.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object PrivacyActivityUtil {
    fun launch(isPrivacy: Boolean, activity: Activity) {
        ARouter.getInstance().navigation(PrivacyActivityService::class.java).launch(isPrivacy, activity)
    }
}
