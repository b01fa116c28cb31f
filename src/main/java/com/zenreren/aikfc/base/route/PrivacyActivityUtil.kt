/*
 * Forwards the privacy flag and the activity, in that order, to the provider that ARouter resolves
 * for PrivacyActivityService.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object PrivacyActivityUtil {
    fun launch(isPrivacy: Boolean, activity: Activity) {
        ARouter.getInstance().navigation(PrivacyActivityService::class.java)
            .launch(isPrivacy, activity)
    }
}
