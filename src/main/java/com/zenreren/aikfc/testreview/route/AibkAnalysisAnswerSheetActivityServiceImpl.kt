/*
 * Forwards each launch request made through the AibkAnalysisAnswerSheetActivityService interface
 * to AibkAnalysisAnswerSheetActivity, so callers can open that screen by route path without
 * depending on this module.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetActivityService
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity

@Route(path = "/app/AibkAnalysisAnswerSheetActivityService")
class AibkAnalysisAnswerSheetActivityServiceImpl : AibkAnalysisAnswerSheetActivityService {
    override fun launch(
        activity: Activity,
        isShowCognitiveDtails: Boolean,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String
    ) {
        // All six arguments pass through positionally and unchanged, so the two trailing strings
        // must stay in paperName, setName order.
        AibkAnalysisAnswerSheetActivity.launch(
            activity,
            isShowCognitiveDtails,
            setId,
            paperId,
            paperName, setName
        )
    }

    override fun init(context: Context?) {

    }

}
