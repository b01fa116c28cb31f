/*
 * Opens AibkPaperAnalysisActivity for callers that hold only the AibkPaperAnalysisActivityService
 * interface, which ARouter resolves to this class by its path.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.route.AibkPaperAnalysisActivityService
import com.zenreren.aikfc.testreview.paperAnalysis.AibkPaperAnalysisActivity

@Route(path = "/app/AibkPaperAnalysisActivityService")
class AibkPaperAnalysisActivityServiceImpl : AibkPaperAnalysisActivityService {

    override fun launch(
        activity: Activity,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        sortIndex: String,
        paperAnalysisInforX: PaperAnalysisInfor?
    ) {
        // paperAnalysisInforX may be null and is handed on as it is, and sortIndex travels as a
        // String, so no conversion or check happens at this step.
        AibkPaperAnalysisActivity.launch(
            activity,
            setId, paperId,
            paperName,
            setName,
            sortIndex,
            paperAnalysisInforX
        )
    }

    override fun init(context: Context?) {

    }
}
