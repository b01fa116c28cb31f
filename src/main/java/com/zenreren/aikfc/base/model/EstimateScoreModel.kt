/*
 * Gson-mapped current and previous estimated scores, with a flag for whether the estimate is
 * shown.
 */
package com.zenreren.aikfc.base.model

import com.google.gson.annotations.SerializedName

data class EstimateScoreModel(
    @SerializedName("CurrEstimateScore") val currEstimateScore: Double,
    @SerializedName("IsShowEstimateScore") val isShowEstimateScore: Boolean,
    @SerializedName("LastEstimateScore") val lastEstimateScore: Double
)
