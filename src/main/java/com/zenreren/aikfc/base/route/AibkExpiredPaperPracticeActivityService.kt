/*
 * Provider contract that starts expired-paper practice for a set and paper, with an extra integer
 * layer.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkExpiredPaperPracticeActivityService : IProvider {
    fun launch(activity: Activity, setId:String,paperId:String,paperName:String,setName:String,layer: Int)
}
