/*
 * Record of one answer to a child item, with its paths, scores and state. Only ImagePath can be
 * reassigned.
 */
package com.zenreren.znbkxx.module

data class ChildAnswer(
    val AudioPath: String,
    val ChildIndex: Int,
    val EvalScore: Double,
    var ImagePath: String,
    val ItemList: List<Item>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
