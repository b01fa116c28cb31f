/*
 * Holds one item's state, answers, analysis, asks and options for Gson mapping. The annotated
 * property reads the "ItemSortIndex" key. The state, score, answer and media fields are var, so
 * they can be changed after parsing.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ItemX(
    var State: Int,
    var EvalScore: String,
    var StuAnswer:String,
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
    @SerializedName("ItemSortIndex") val itemSortIndex: String,
    val SortIndex: String
)
