/*
 * Forwards the route service's launch call, argument for argument, to the answer sheet analysis
 * activity's launch helper; init has no work to do.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetActivityService
import com.zenreren.znbkxx.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity

class AibkAnalysisAnswerSheetActivityServiceImpl :AibkAnalysisAnswerSheetActivityService{

    override fun launch(
        activity: Activity,
        isShowCognitiveDtails: Boolean,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String
    ) {
        // The four Strings must keep this order, since swapping two still compiles but opens the
        // wrong paper or set.
        AibkAnalysisAnswerSheetActivity.launch(activity, isShowCognitiveDtails, setId, paperId, paperName, setName)
    }

    override fun init(context: Context?) {

    }
}
