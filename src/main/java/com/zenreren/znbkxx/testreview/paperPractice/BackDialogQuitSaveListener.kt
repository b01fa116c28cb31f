/*
 * On a successful answer save, refreshes the paper list, then sets isExit before calling finish().
 */
package com.zenreren.znbkxx.testreview.paperPractice

//退出时保存作答的监听，保存成功后退出
class BackDialogQuitSaveListener (private val activity: AibkPaperPracticeActivity) : AibkPaperPracticeActivity.OnSaveListener {
    override fun saveSuccess() {
        //更新试卷列表
        activity.updateOsPaperList()
        activity.isExit = true
        activity.finish()
    }
}
