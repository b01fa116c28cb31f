/*
 * Holds one topic's scores and study stats parsed by Gson, with scores and rates kept as strings
 * and only MarkSign and StudyTimes as integers.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties map to JSON keys spelled exactly like the property names.
 */
data class TopicZsd(
    @SerializedName("AbilityCode") val abilityCode: String,
    @SerializedName("Application") val application: String,
    @SerializedName("ExcellentScore") val excellentScore: String,
    val KlgUniqueID: String,
    val MarkSign: Int,
    @SerializedName("PersonalScore") val personalScore: String,
    @SerializedName("StandardScore") val standardScore: String,
    val StudyTimes: Int,
    @SerializedName("TestRate") val testRate: String,
    @SerializedName("Topic") val topic: String,
    @SerializedName("ZsdString") val zsdString: String
)
