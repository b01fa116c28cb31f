package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Differs from Item only in the element type of ItemAskList.
 */
data class ItemAnalysis(
    val AudioPath: String,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<StuAnswerA>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
