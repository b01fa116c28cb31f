/*
 * Provider contract that returns an answer-sheet analysis Fragment for the caller to attach,
 * rather than starting an activity.
 */
package com.zenreren.aikfc.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkAnalysisAnswerSheetFragmentService: IProvider {
    fun launch(
        isShowCognitiveDtails : Boolean,
        setId: String, paperId: String, paperName: String, setName: String
    ): Fragment
}
