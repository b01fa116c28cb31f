/*
 * Holds app-wide mutable state in a companion object that any code can read and write; @JvmStatic
 * lets Java code use these fields as static members.
 */
package com.zenreren.answer.model

import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.entity.AnswerSheetBean
import com.zenreren.answer.model.entity.IndexBean
import com.zenreren.answer.model.entity.TaskControlBean
import com.zenreren.answer.model.entity.wordSpell.WordListenWriteChild

class ConstantBean {
    companion object{

        @JvmStatic
        var answerSheetList: List<AnswerSheetBean>? = null
        @JvmStatic
        var taskControlBean: TaskControlBean? = TaskControlBean()
        @JvmStatic
        var cognitiveBean: CognitiveBean? = null
        @JvmStatic
        var wordListenSpellList: List<WordListenWriteChild>? = null
        @JvmStatic
        var userID: String? = ""
        @JvmStatic
        var paperID: String? = ""
        @JvmStatic
        var taskState: TaskState = TaskState.TRAINING
        @JvmStatic
        var constantExamBean: ExamViewBean? = null
        @JvmStatic
        var onClickSubTime: Long = System.currentTimeMillis()
        @JvmStatic
        var imgsLocalPathMap: Map<String, String>? = HashMap()

        /**
         * 答题跳转的目标位置
         */
        var skipToAimIndexBean: IndexBean? = null
    }
}
