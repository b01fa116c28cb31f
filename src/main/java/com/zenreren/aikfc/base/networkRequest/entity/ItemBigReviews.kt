package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Only Comment is a var, so it alone can change after construction; EvalScore is a String.
 */
data class ItemBigReviews(
    val AudioPath: String,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemFullAnswer: List<String>,
    val ItemAskList: List<Any>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int,
    var Comment: String
)
