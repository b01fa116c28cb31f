/*
 * Gson maps capitalized JSON keys: Layer by field name, the rest via SerializedName.
 */
package com.zenreren.aikfc.beans

import com.google.gson.annotations.SerializedName

data class PaperTypeName(
    @SerializedName("Count") val count: Int,
    val Layer: Int,
    @SerializedName("Rate") val rate: Double,
    @SerializedName("ScoreRate") val scoreRate: Double
)
