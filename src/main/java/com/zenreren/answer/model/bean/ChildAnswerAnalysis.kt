/*
 * Immutable record with the same field names as ChildAnswer, but EvalScore is held as text.
 */
package com.zenreren.answer.model.bean

/**
 * ItemList holds ItemAnalysis entries rather than ItemXg, and EvalScore is a String, not a Double.
 */
data class ChildAnswerAnalysis(
    val AudioPath: String,
    val ChildIndex: Int,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemList: List<ItemAnalysis>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
