/*
 * Holds the analysis of one question's answer: its child answers, score rate and state, and
 * whether the answer was scanned. Comment defaults to empty only when built in Kotlin.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class QuesAnswerAnalysis(
    @SerializedName("ChildAnswerList") val childAnswerList: List<ChildAnswerAnalysis>,//子答案列表
    @SerializedName("Comment") val comment: String = "",
    val Duration: Int,
    val Index: Int,
    @SerializedName("IsScanAnswer") val isScanAnswer: Boolean,
    val QuesID: String,
    val ScoreRate: String,
    val ScoreRateIndex: String,
    val State: Int
)
