package com.zenreren.aikfc.testreview.paperPractice

import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS

class SaveGctImageUploadListener(
    private val isAnsy: Boolean,
    private val activity: AibkPaperPracticeActivity,
    private val saveGctImageListener: AibkPaperPracticeActivity.OnSaveGctImageListener
) :
    aibkImageHwOBS.OnUpLoadListener {
    override fun upLoadSuccess() {
        // stopLoad runs only when isAnsy is false.
        if (!isAnsy) {
            activity.stopLoad()
        }
        // The success callback is posted to the UI thread whatever thread reports the upload.
        activity.runOnUiThread {
            saveGctImageListener.saveGctImageSuccess()
        }
    }

    /**
     * Failure stops the loading indicator and shows a toast, and the save listener is never called.
     */
    override fun upLoadFaile() {
        if (!isAnsy) {
            activity.stopLoad()
        }
        MyToast.showToast("作答上传失败")
    }


}
