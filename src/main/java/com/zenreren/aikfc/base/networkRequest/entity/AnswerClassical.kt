/*
 * Holds one scored answer with the same properties as AnswerBigReviews, except that its items are
 * ItemClassical and ItemList has no SerializedName annotation.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class AnswerClassical(
    val AudioPath: String,
    val ChildAnswer: String,
    val ChildIndex: Int,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemList: List<ItemClassical>,
    val ScoreRate: Double,
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
