/*
 * Holds three quality figures as strings; Gson maps them from capitalized JSON keys.
 */
package com.zenreren.aikfc.newoutschool.bean

import com.google.gson.annotations.SerializedName

data class QualityAnalyze(
    @SerializedName("Effective") val effective: String,
    @SerializedName("Hval") val hval: String,
    @SerializedName("KlgRate") val klgRate: String
)
