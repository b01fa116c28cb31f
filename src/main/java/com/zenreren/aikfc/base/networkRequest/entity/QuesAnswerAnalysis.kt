package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Comment defaults to an empty string when not supplied; every field is read-only.
 */
data class QuesAnswerAnalysis(
    val ChildAnswerList: List<ChildAnswerAnalysis>,//子答案列表
    val Comment: String = "",
    val Duration: Int,
    val Index: Int,
    val IsScanAnswer: Boolean,
    val QuesID: String,
    val ScoreRate: String,
    val ScoreRateIndex: String,
    val State: Int
)
