/*
 * Immutable record of one item: scores, state, student answer, media paths and asks.
 */
package com.zenreren.aikfc.module

data class Item(
    val AudioPath: String,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemAskList: List<ItemAsk>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int,
)
