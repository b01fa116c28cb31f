/*
 * Immutable record of one child answer with its index, audio and image paths, items, scores, state
 * and writing type; SortIndexType is an Int.
 */
package com.zenreren.answer.model.test

data class ChildAnswer(
    val AudioPath: String,
    val ChildIndex: Int,
    val EvalScore: Int,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemList: List<Item>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Int,
    val WrittingAnswerType: Int
)
