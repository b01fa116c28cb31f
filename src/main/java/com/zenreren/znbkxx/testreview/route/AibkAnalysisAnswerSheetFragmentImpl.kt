/*
 * Supplies the answer sheet analysis screen as a Fragment rather than an activity, so a caller can
 * embed it; init is empty.
 */
package com.zenreren.znbkxx.testreview.route

import android.content.Context

import androidx.fragment.app.Fragment

import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetFragmentService
import com.zenreren.znbkxx.testreview.paperAnalysis.AibkAnalysisAnswerSheetFragment

class AibkAnalysisAnswerSheetFragmentImpl:AibkAnalysisAnswerSheetFragmentService{
    override fun launch(isShowCognitiveDtails: Boolean, setId: String, paperId: String, paperName: String, setName: String): Fragment {
        // Nothing here attaches the returned fragment; adding it to a container is left to the
        // caller.
        return AibkAnalysisAnswerSheetFragment.launch(isShowCognitiveDtails, setId, paperId, paperName, setName)
    }

    override fun init(context: Context?) {}
}
