/*
 * Read-only Gson model of one item's analysis result: score, score rate and an integer state.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class SortIndexAnalysis(
    @SerializedName("Score") val score: Double,
    @SerializedName("ScoreRate") val scoreRate: Double,
    @SerializedName("SortIndex") val sortIndex: String,
    @SerializedName("State") val state: Int
)
