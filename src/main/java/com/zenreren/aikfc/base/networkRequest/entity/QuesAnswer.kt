/*
 * Carries one question's answer record from JSON. Only Duration is a var, so it alone can change
 * after parsing.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class QuesAnswer(
    @SerializedName("ChildAnswerList") val childAnswerList: List<ChildAnswer>,
    @SerializedName("Duration") var duration: Int,
    val Index: Int,
    val QuesID: String,
    val ScoreRate: String,
    val ScoreRateIndex: String,
    val State: Int
)
