/*
 * Gson-mapped summary of a paper: each SerializedName maps a capitalized JSON key onto a
 * camel-case property, while TempletID keeps its JSON name directly.
 */
package com.zenreren.aikfc.newoutschool.bean

import com.google.gson.annotations.SerializedName

data class PaperBriefBean(
    @SerializedName("FullScore") val fullScore: Double,
    @SerializedName("IsAnswered") val isAnswered: Boolean,
    @SerializedName("PaperIncrScore") val paperIncrScore: String,
    @SerializedName("QualityAnalyze") val qualityAnalyze: QualityAnalyze,
    @SerializedName("QuesCount") val quesCount: Int,
    @SerializedName("ReferenceTime") val referenceTime: Long,
    val TempletID: String
)
