/*
 * ARouter provider contract for opening the answer-sheet analysis screen from an activity, given
 * set and paper ids and names.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkAnalysisAnswerSheetActivityService : IProvider {
    fun launch(
        activity: Activity, isShowCognitiveDtails: Boolean, setId: String,
        paperId: String, paperName: String, setName: String
    )
}
