/*
 * Gson-mapped summary of a templet: answer length, full score and item count arrive as strings,
 * question and type counts as ints, plus its TypeList entries.
 */
package com.zenreren.aikfc.base.networkRequest.entity.outSchool

import com.google.gson.annotations.SerializedName

/**
 * QuesCount has no SerializedName, so Gson matches it to the JSON key spelled exactly QuesCount.
 */
data class TempletBriefBean (
    @SerializedName("AnswerLength") val answerLength: String,
    @SerializedName("FullScore") val fullScore: String,
    val QuesCount: Int,
    @SerializedName("TempletName") val templetName: String,
    @SerializedName("TypeCount") val typeCount: Int,
    @SerializedName("ItemCount") val itemCount: String,
    @SerializedName("TypeList") val typeList: List<Type>
)
