/*
 * Carries the same answer fields as AnswerList, but ItemList is typed as ItemTrainBigReviews, so
 * its elements keep a known shape.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class AnswerTrainBigReviews(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildIndex: Int,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemList: List<ItemTrainBigReviews>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
