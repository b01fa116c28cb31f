/*
 * Implements AibkPaperPracticeActivity.OnSaveListener with an empty saveSuccess, so a completed
 * save changes no state.
 */
package com.zenreren.znbkxx.testreview.paperPractice

//保存监听，保存成功后无需处理
class AnswerPauseSaveListener :AibkPaperPracticeActivity.OnSaveListener{
    override fun saveSuccess() {
    }
}
