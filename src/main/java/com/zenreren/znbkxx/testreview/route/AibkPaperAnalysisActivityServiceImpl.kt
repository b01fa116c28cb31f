/*
 * Implements the paper analysis route by forwarding set, paper, names, sortIndex and analysis data
 * to that activity's launch helper; init has nothing to set up.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.znbkk.base.route.AibkPaperAnalysisActivityService
import com.zenreren.znbkxx.testreview.paperAnalysis.AibkPaperAnalysisActivity

class AibkPaperAnalysisActivityServiceImpl :AibkPaperAnalysisActivityService{

    override fun launch(
        activity: Activity,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        sortIndex: String,
        paperAnalysisInforX: PaperAnalysisInfor?
    ) {
        // paperAnalysisInforX is nullable and is passed on without a check, leaving null handling
        // to the activity.
        AibkPaperAnalysisActivity.launch(activity, setId, paperId, paperName, setName, sortIndex, paperAnalysisInforX)
    }

    override fun init(context: Context?) {

    }

}
