/*
 * Holds one question's answer record: the student's text, audio and image answers with their
 * recognized words, mutable scoring fields, and read-only question content.
 */
package com.zenreren.answer.model.bean

/**
 * Equality, hashing and copy cover every property, including the var fields, so changing one
 * alters the hash code.
 */
data class ItemSa(
    var StuAnswer: String,
    var AudioPath: String, // 答案录音的url
    var ImagePath: String,
    var IsAnswer: Boolean,
    var StuAnswerAudioWord: String,
    var StuAnswerTxtWord: String,
    var StuAnswerImageWord: String,
    var IsNeedImageToWord: Boolean,
    var WrittingAnswerType: Int,
    var State: Int,
    var ScoreRate: Double,
    var EvalScore: String,
    var Comment: String,
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOptionSa>,
    val ItemSortIndex: String,
    val Selected: Boolean,
    val SortIndex: String
)
