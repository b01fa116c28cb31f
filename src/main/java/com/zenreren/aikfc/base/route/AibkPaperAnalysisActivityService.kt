/*
 * Provider contract for the paper analysis screen, taking set and paper ids and names, a string
 * sort index and a nullable analysis info object.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor

interface AibkPaperAnalysisActivityService : IProvider {
    fun launch(
        activity: Activity, setId: String,
        paperId: String, paperName: String, setName: String, sortIndex: String,
        paperAnalysisInforX: PaperAnalysisInfor?
    )
}
