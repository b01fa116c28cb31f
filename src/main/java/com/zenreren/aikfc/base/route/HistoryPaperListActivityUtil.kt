/*
 * Opens the history paper list through the provider that ARouter resolves for
 * HistoryPaperListActivityService.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object HistoryPaperListActivityUtil {
    fun launch(activity: Activity) {
        ARouter.getInstance().navigation(HistoryPaperListActivityService::class.java).launch(activity)
    }
}
