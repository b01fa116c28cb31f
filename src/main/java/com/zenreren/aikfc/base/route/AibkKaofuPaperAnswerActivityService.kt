/*
 * Provider contract that starts the paper-answer screen from an activity for a given set and
 * paper.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkKaofuPaperAnswerActivityService : IProvider {
    fun launch(activity: Activity, setId:String,paperId:String,paperName:String,setName:String)
}
