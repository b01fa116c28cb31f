/*
 * Models one answer item, with mutable answer, media and scoring fields beside fixed analysis, ask
 * and option lists.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only state and scoreRate carry SerializedName, so JSON keys State and ScoreRate fill them; every
 * other property matches its own capitalised name.
 */
data  class ItemSame(
    val AnswerWordsNumber: Int,
    var StuAnswer: String,
    var AudioPath: String,
    var ImagePath: String,
    var IsAnswer: Boolean = false,
    var StuAnswerAudioWord: String,
    var StuAnswerTxtWord: String,
    var WrittingAnswerType: Int,
    @SerializedName("State") var state: Int,
    @SerializedName("ScoreRate") var scoreRate: Double,
    var EvalScore: String,
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    var ItemAnswer: String,
    val ItemAskList: List<ItemAskSame>,
    val ItemOptionList: List<ItemOptionSame>,
    val ItemSortIndex: String,
    val SortIndex: String
)
