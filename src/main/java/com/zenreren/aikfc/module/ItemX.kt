/*
 * Holds one item's data as a data class; the first eight properties are var and can be reassigned
 * after construction, while the rest, including both lists, are read-only.
 */
package com.zenreren.aikfc.module

data class ItemX(
    var State: Int,
    var EvalScore: String,
    var StuAnswer: String,
    var StuAnswerTxtWord: String,
    var StuAnswerAudioWord: String,
    var ImagePath: String,
    var AudioPath: String,
    var WrittingAnswerType: Int,
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<ItemAskX>,
    val ItemOptionList: List<ItemOption>,
    val ItemSortIndex: String,
    val SortIndex: String
)
