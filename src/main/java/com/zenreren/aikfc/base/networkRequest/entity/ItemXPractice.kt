package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Answer fields are var and change in place, and data-class equals and hashCode include them, so
 * hashed lookups break after edits.
 */
data class ItemXPractice(
    var State: Int,
    var EvalScore: String,
    var StuAnswer: String,
    var StuAnswerTxtWord: String,
    var StuAnswerAudioWord: String,
    var StuAnswerImageWord: String,
    var IsHaveImageToWord: Boolean,
    var ImagePath: String,
    var AudioPath: String,
    var WrittingAnswerType: Int,
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    var ItemAnswer: String,
    val ItemAskList: List<ItemAskXPractice>,
    val ItemOptionList: List<ItemOptionPractice>,
    val ItemSortIndex: String,
    val SortIndex: String
)
