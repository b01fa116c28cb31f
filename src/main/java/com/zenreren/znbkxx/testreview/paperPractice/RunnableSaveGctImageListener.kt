/*
 * After an image save succeeds, records question durations with setQuesUseDuration. It then
 * collects and saves answers with flag true and the empty GctImageSaveSuccessListener.
 */
package com.zenreren.znbkxx.testreview.paperPractice

class RunnableSaveGctImageListener (private val activity: AibkPaperPracticeActivity) : AibkPaperPracticeActivity.OnSaveGctImageListener{
    override fun saveGctImageSuccess() {
        //count用时
        activity.setQuesUseDuration()
        //保存作答
        activity.savePaperStuAnswer(true,
                activity.getPaperStuAnswerList(activity.paperPracticeInfor!!, activity.layer,false), GctImageSaveSuccessListener())
    }
}
