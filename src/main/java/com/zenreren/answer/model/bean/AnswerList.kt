/*
 * Carries the same fields as Answer, except ChildAsk is typed Any and ItemList holds untyped
 * elements, so readers must cast before use.
 */
package com.zenreren.answer.model.bean

data class AnswerList(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: Any,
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
