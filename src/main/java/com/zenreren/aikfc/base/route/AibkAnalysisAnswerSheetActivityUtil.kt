/*
 * Looks up the registered answer-sheet service through ARouter on every call and forwards the
 * arguments to its launch unchanged.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object AibkAnalysisAnswerSheetActivityUtil {
    fun launch(
       activity: Activity,
        isShowCognitiveDtails: Boolean,
        setId: String,
        paperId: String,
        paperName:String,
        setName:String){
      // If no implementation is registered, navigation returns null and the next call throws.
      val put=  ARouter.getInstance().navigation(AibkAnalysisAnswerSheetActivityService::class.java)
        put.launch(   activity,
            isShowCognitiveDtails,
            setId,
            paperId,
            paperName,setName)
    }
}
