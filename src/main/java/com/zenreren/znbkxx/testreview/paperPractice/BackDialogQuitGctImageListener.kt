/*
 * Continues the exit flow once the image save reports success. It collects answers with
 * getPaperStuAnswerList and saves them, and BackDialogQuitSaveListener then finishes the activity.
 */
package com.zenreren.znbkxx.testreview.paperPractice

//退出时图片保存成功的监听
class BackDialogQuitGctImageListener (private val activity: AibkPaperPracticeActivity) : AibkPaperPracticeActivity.OnSaveGctImageListener{
    override fun saveGctImageSuccess() {
        //保存作答，保存成功后退出
        activity.savePaperStuAnswer(false,
                activity.getPaperStuAnswerList(activity.paperPracticeInfor!!, activity.layer,false),BackDialogQuitSaveListener(activity))
    }
}
