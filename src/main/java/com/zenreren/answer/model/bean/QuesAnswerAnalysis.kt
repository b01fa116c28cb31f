/*
 * Holds one question's analysis: its child answer analyses, duration, index, score rates and
 * state; only Comment may be omitted, defaulting to empty.
 */
package com.zenreren.answer.model.bean

data class QuesAnswerAnalysis(
    val ChildAnswerList: List<ChildAnswerAnalysis>,
    val Comment: String = "",
    val Duration: Int,
    val Index: Int,
    val IsScanAnswer: Boolean,
    val QuesID: String,
    val ScoreRate: String,
    val ScoreRateIndex: String,
    val State: Int
)
