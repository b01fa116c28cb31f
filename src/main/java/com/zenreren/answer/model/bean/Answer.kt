/*
 * Immutable value holder for one scored answer, with capitalised property names and nested items
 * strongly typed as ItemR, all fields non-null.
 */
package com.zenreren.answer.model.bean

data class Answer(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildIndex: Int,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemList: List<ItemR>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
