/*
 * After the image save succeeds, this calls setQuesUseDuration and sets doModel 0 and isAnsy true
 * before saveOrSubmit, without starting a loading message.
 */
package com.zenreren.aikfc.testreview.paperPractice

class RunnableSaveGctImageListener(private val activity: AibkPaperPracticeActivity) :
    AibkPaperPracticeActivity.OnSaveGctImageListener {
    override fun saveGctImageSuccess() {
        activity.setQuesUseDuration()
        activity.doModel = 0
        activity.isAnsy = true
        activity.saveOrSubmit()
    }
}
