/*
 * Upload callbacks for the submit path. On success the loading indicator stops before saving
 * continues. On failure a toast is shown, but saveGctImageSuccess is still called, so the flow
 * proceeds either way.
 */
package com.zenreren.aikfc.testreview.paperPractice

import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS

class SubmitGctImageUploadListener(private val activity: AibkPaperPracticeActivity,private val saveGctImageListener: AibkPaperPracticeActivity.OnSaveGctImageListener) :
    aibkImageHwOBS.OnUpLoadListener {
    override fun upLoadSuccess() {
        activity.stopLoad()
        saveGctImageListener.saveGctImageSuccess()
    }

    override fun upLoadFaile() {
        MyToast.showToast("作答上传失败")
        saveGctImageListener.saveGctImageSuccess()
    }
}
