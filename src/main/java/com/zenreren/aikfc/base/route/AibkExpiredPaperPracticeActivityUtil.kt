/*
 * Fetches the expired-paper practice service from ARouter each time and passes the activity, ids,
 * names and layer straight to its launch.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object AibkExpiredPaperPracticeActivityUtil {
    fun launch(
        activity: Activity,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        layer: Int
    ){
        // Nothing here checks or converts the values before handing them on.
        ARouter.getInstance().navigation(AibkExpiredPaperPracticeActivityService::class.java)
            .launch(
                activity,
                setId,
                paperId,
                paperName,
                setName,
                layer
            )
    }
}
