/*
 * Immutable value holder whose generated equals, hashCode and copy cover all eleven properties,
 * three of them doubles.
 */
package com.zenreren.answer.model.bean

data class ItemXg(
    val AudioPath: String,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
