/*
 * When the answer images have been saved, it records how long was spent on each question. Then it
 * builds the student's answer list from the activity's paper and layer and submits it.
 */
package com.zenreren.znbkxx.testreview.paperPractice

class SubmitSaveGctImageListener(private val activity: AibkPaperPracticeActivity): AibkPaperPracticeActivity.OnSaveGctImageListener {
    override fun saveGctImageSuccess() {
        activity.setQuesUseDuration()
        val simulTestGradeList = activity.getPaperStuAnswerList(activity.paperPracticeInfor!!, activity.layer, true)
        activity.submitPaperStuAnswer(simulTestGradeList, SaveGctImageSubmitListener(activity))
    }
}
