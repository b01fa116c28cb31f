/*
 * Carries current and previous values of a cognitive index, estimated score and grade name, with
 * range lists, a pass rate and a flag, mapped from JSON keys by Gson.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor that Gson can use, and
 * absent keys keep these values; passRate defaults to -1, not 0.
 */
data class CognitionInfo (

        @SerializedName("CognitiveRangeList") var cognitiveRangeList: List<String>? = null,
        @SerializedName("CurrCognitiveGradeName") var currCognitiveGradeName: String? = "",
        @SerializedName("CurrCognitiveIndex") var currCognitiveIndex: Float = 0F,
        @SerializedName("CurrEstimateScore") var currEstimateScore: Float = 0F,
        @SerializedName("EstimateScoreRangeList") var estimateScoreRangeList: List<String>? = null,
        @SerializedName("LastCognitiveGradeName") var lastCognitiveGradeName: String? = "",
        @SerializedName("LastCognitiveIndex") var lastCognitiveIndex: Float = 0F,
        @SerializedName("LastEstimateScore") var lastEstimateScore: Float = 0F,
        @SerializedName("PassRate") var passRate: Float = -1F,
        @SerializedName("ReturnFlag") var returnFlag: Boolean = false,
        @SerializedName("IncrCognitiveIndex") var incrCognitiveIndex: String = "0",
        @SerializedName("IncrEstimateScore") var incrEstimateScore: String = "0"
)
