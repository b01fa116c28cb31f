/*
 * Bridges the AibkAnalysisAnswerSheetActivity_1v1Service interface to
 * AibkAnalysisAnswerSheetActivity_1v1: ARouter resolves this class by its path, and launch hands
 * its arguments straight to the activity.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetActivity_1v1Service
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity_1v1

@Route(path = "/app/AibkAnalysisAnswerSheetActivity_1v1Service")
class AibkAnalysisAnswerSheetActivity_1v1ServiceImpl:AibkAnalysisAnswerSheetActivity_1v1Service {
    override fun launch(
        activity: Activity,
        isShowCognitiveDtails: Boolean,
        setId: String,
        paperId: String,
        paperName: String
    ) {
        // Unlike the non-1v1 answer-sheet service, this one takes no setName, so only five values
        // are forwarded.
        AibkAnalysisAnswerSheetActivity_1v1.launch( activity,
            isShowCognitiveDtails,
            setId,paperId,paperName)
    }

    override fun init(context: Context?) {

    }

}
