/*
 * RunnableSaveGctImageListener passes this to savePaperStuAnswer as the end of its save chain.
 */
package com.zenreren.znbkxx.testreview.paperPractice

//定时保存作答的监听，保存成功后无需处理
class GctImageSaveSuccessListener: AibkPaperPracticeActivity.OnSaveListener {
    override fun saveSuccess() {
    }
}
