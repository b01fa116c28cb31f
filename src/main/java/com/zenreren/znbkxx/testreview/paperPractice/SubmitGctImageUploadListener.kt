package com.zenreren.znbkxx.testreview.paperPractice

import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkxx.testreview.aboutImageAndAudio.aibkImageHwOBS

class SubmitGctImageUploadListener(
    private val activity: AibkPaperPracticeActivity,
    private val saveGctImageListener: AibkPaperPracticeActivity.OnSaveGctImageListener
) :
    aibkImageHwOBS.OnUpLoadListener {
    override fun upLoadSuccess() {
        // Loading is stopped before the save callback, which goes on to submit the answers.
        activity.stopLoad()
        saveGctImageListener.saveGctImageSuccess()
    }

    /**
     * On failure nothing is submitted; loading is stopped and a toast is shown.
     */
    override fun upLoadFaile() {
        activity.stopLoad()
        MyToast.showToast("作答上传失败")
    }
}
