/*
 * Has the same JSON keys as Item, but its answer list holds StuAnswerA values instead of ItemAsk.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * SerializedName lets Gson map the PascalCase keys onto camelCase properties, while unannotated
 * fields such as AudioPath and ItemAnswer bind by their own names.
 */
data class ItemAnalysis(
    val AudioPath: String,
    @SerializedName("EvalScore") val evalScore: String,
    @SerializedName("ImagePath") val imagePath: String,
    val ItemAnswer: String,
    @SerializedName("ItemAskList") val itemAskList: List<StuAnswerA>,
    val ItemIndex: Int,
    @SerializedName("ScoreRate") val scoreRate: Double,
    @SerializedName("State") val state: Int,
    @SerializedName("StuAnswer") val stuAnswer: String,
    @SerializedName("TotalScore") val totalScore: Double,
    val WrittingAnswerType: Int
)
