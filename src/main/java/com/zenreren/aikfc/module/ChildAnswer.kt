/*
 * Holds a student's answer to one child part with its scores; only ImagePath can be reassigned.
 */
package com.zenreren.aikfc.module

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
