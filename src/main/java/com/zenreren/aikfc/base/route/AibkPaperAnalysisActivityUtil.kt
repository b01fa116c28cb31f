/*
 * Obtains the paper-analysis service via ARouter and delegates launch to it with the same
 * arguments in the same order.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor

object AibkPaperAnalysisActivityUtil {
    fun launch(activity: Activity, setId: String, paperId: String, paperName: String, setName: String, sortIndex: String, paperAnalysisInforX: PaperAnalysisInfor?){
        // The nullable analysis info is passed through as given, null included.
        ARouter.getInstance().navigation(AibkPaperAnalysisActivityService::class.java).launch(
                activity, setId, paperId, paperName, setName, sortIndex, paperAnalysisInforX)
    }
}
