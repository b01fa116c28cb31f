/*
 * Carries one item's answer, score and comment for review, read by Gson from keys spelled like the
 * property names.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemTrainBigReviews(
    val AudioPath: String,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int,
    var Comment: String
)
