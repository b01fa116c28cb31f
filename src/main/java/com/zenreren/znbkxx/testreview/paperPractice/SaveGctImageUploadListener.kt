package com.zenreren.znbkxx.testreview.paperPractice

import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkxx.testreview.aboutImageAndAudio.aibkImageHwOBS

/**
 * stopLoad runs only when isAnsy is false. With isAnsy true, success goes straight to
 * saveGctImageListener.
 */
class SaveGctImageUploadListener (private val activity: AibkPaperPracticeActivity, private val isAnsy: Boolean, private val saveGctImageListener: AibkPaperPracticeActivity.OnSaveGctImageListener): aibkImageHwOBS.OnUpLoadListener {
    override fun upLoadSuccess() {
        if (!isAnsy) {
            activity.stopLoad()
        }
        //通知图片保存成功
        saveGctImageListener.saveGctImageSuccess()
    }

    /**
     * On failure a toast is shown and loading stops. saveGctImageListener is not called, so no answer save
     * follows.
     */
    override fun upLoadFaile() {
        if (!isAnsy) {
            activity.stopLoad()
        }
        MyToast.showToast("作答上传失败")
    }
}
