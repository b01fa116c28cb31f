/*
 * After a successful submit, this refreshes the paper list and cancels async work. It then flags
 * the activity as exiting, finishes it, and opens ResultHistoryActivity for the same paperId.
 */
package com.zenreren.aikfc.testreview.paperPractice

import com.zenreren.aikfc.testreview.resultView.ResultHistoryActivity

class DoSubmitSaveGctImageSuccessListener(private val activity: AibkPaperPracticeActivity) :
    AibkPaperPracticeActivity.OnSubmitListener {
    override fun submitSuccess() {
        activity.updateOsPaperList()
        activity.cancelAnsy()
        activity.isExit = true
        activity.finish()
        ResultHistoryActivity.launch(activity,false,activity.paperId,true)
    }

}
