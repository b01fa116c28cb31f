/*
 * Variant of AnswerList without ChildAnswerType or ChildAsk; its generated equals, hashCode and
 * copy cover only the twelve remaining fields.
 */
package com.zenreren.answer.model.bean

data class AnswerListA(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildIndex: Int,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemList: List<Any>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
