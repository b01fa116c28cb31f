/*
 * Immutable record of answers, media paths, scores and integer state, nesting an ItemAsk list
 * whose entries hold mutable StuAnswer strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class Item(
    val AudioPath: String,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<ItemAsk>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
