/*
 * Routes launch requests for the one-on-one answer sheet analysis screen to that activity's launch
 * helper, passing each argument through unchanged; init is empty.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetActivity_1v1Service
import com.zenreren.znbkxx.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity_1v1

class AibkAnalysisAnswerSheetActivity_1v1ServiceImpl :AibkAnalysisAnswerSheetActivity_1v1Service{

    override fun launch(
        activity: Activity,
        isShowCognitiveDtails: Boolean,
        setId: String,
        paperId: String,
        paperName: String
    ) {
        // Unlike the non-1v1 route, no setName is passed here.
        AibkAnalysisAnswerSheetActivity_1v1.launch(activity, isShowCognitiveDtails, setId, paperId, paperName)
    }

    override fun init(context: Context?) {

    }
}
