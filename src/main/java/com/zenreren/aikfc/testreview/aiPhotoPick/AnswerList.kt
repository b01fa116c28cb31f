/*
 * Holds one answer record as read-only values; ItemList is typed List<Any>, so its elements carry
 * no static type.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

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
