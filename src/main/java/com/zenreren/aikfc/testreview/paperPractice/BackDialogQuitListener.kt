/*
 * After the image save succeeds, this sets doModel 0 and turns isAnsy off. It then shows a loading
 * message and calls saveOrSubmit.
 */
package com.zenreren.aikfc.testreview.paperPractice

/**
 * 退出对话框监听
 */
class BackDialogQuitListener(private val activity: AibkPaperPracticeActivity) :
    AibkPaperPracticeActivity.OnSaveGctImageListener {
    override fun saveGctImageSuccess() {
        activity.doModel = 0
        activity.isAnsy = false
        activity.startLoad("正在保存")
        activity.saveOrSubmit()
    }
}
