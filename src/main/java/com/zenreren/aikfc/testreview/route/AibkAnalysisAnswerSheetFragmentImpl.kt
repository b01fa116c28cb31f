/*
 * Supplies an AibkAnalysisAnswerSheetFragment through the AibkAnalysisAnswerSheetFragmentService
 * interface, so a caller that finds this class by route path gets a fragment to embed rather than
 * a started screen.
 */
package com.zenreren.aikfc.testreview.route

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetFragmentService
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisAnswerSheetFragment

@Route(path = "/app/AibkAnalysisAnswerSheetFragmentService")
class AibkAnalysisAnswerSheetFragmentImpl : AibkAnalysisAnswerSheetFragmentService {

    override fun launch(
        isShowCognitiveDtails: Boolean,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String
    ): Fragment {
    // The fragment is returned unattached, and the caller must add it to a container itself.
    return AibkAnalysisAnswerSheetFragment.launch(isShowCognitiveDtails,setId,paperId,paperName,setName)
    }

    override fun init(context: Context?) {

    }

}
