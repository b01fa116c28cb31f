/*
 * Holds one scored test item: answers, score values, audio and image path strings, and a list of
 * per-ask student answers.
 */
package com.zenreren.answer.model.test

data class Item(
    val AudioPath: String,
    val EvalScore: Int,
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
