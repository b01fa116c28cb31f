/*
 * On submit success, refreshes the paper list, calls cancelAnsy, sets isExit and finishes. It then
 * launches ResultHistoryActivity when isOneOnOne() is true and AibkAnalysisAnswerSheetActivity
 * otherwise. Unlike SubmitDialogClickSubmitListener, it leaves isShowSubmitDialog unchanged.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import com.zenreren.znbkxx.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity
import com.zenreren.znbkxx.testreview.resultView.ResultHistoryActivity

//提交成功的监听,即跳转分析页面
class SubmitDialogSubmitListener (private val activity: AibkPaperPracticeActivity):AibkPaperPracticeActivity.OnSubmitListener {
    override fun submitSuccess() {
        //更新试卷列表
        activity.updateOsPaperList()
        //停止自动保存自动提交
        activity.cancelAnsy()
        activity.isExit = true
        activity.finish()
        if (activity.isOneOnOne()){
            ResultHistoryActivity.launch(activity,false, activity.paperId)
        }else{
            AibkAnalysisAnswerSheetActivity.launch(activity,true, activity.setId, activity.paperId, activity.paperName, activity.setName)
        }
    }
}
