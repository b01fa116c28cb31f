/*
 * After a successful submit, refreshes the paper list, clears isShowSubmitDialog, calls
 * cancelAnsy, sets isExit and finishes the activity. It then opens ResultHistoryActivity for
 * one-on-one papers, and otherwise AibkAnalysisAnswerSheetActivity with the set and paper ids and
 * names.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import com.zenreren.znbkxx.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity
import com.zenreren.znbkxx.testreview.resultView.ResultHistoryActivity

// 提交成功后跳转分析页面
class SubmitDialogClickSubmitListener (private val activity: AibkPaperPracticeActivity) : AibkPaperPracticeActivity.OnSubmitListener {
    override fun submitSuccess() {
        //更新试卷列表
        activity.updateOsPaperList()
        //隐藏提交弹窗
        activity.isShowSubmitDialog = 0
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
