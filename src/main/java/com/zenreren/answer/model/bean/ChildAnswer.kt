/*
 * Immutable record grouping a child index, answer text, media paths, scores and a nested ItemXg
 * list.
 */
package com.zenreren.answer.model.bean

/**
 * As a data class, equals, hashCode and copy cover all twelve fields.
 */
data class ChildAnswer(
    val AudioPath: String,
    val ChildIndex: Int,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemList: List<ItemXg>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
