/*
 * Holds one answer record (audio and image paths, student answer, scores) plus an untyped ItemList
 * whose element shape goes unchecked.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class AnswerList(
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
