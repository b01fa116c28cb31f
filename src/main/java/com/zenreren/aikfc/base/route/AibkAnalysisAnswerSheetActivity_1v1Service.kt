/*
 * Provider contract for the _1v1 answer-sheet analysis screen; unlike the sibling launch, it takes
 * no set name.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkAnalysisAnswerSheetActivity_1v1Service : IProvider{
    fun launch(activity: Activity, isShowCognitiveDtails : Boolean,
               setId: String, paperId: String, paperName: String)
}
