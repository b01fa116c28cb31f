/*
 * Gson-parsed record of one reviewed item, holding the student answer, the reference answers and
 * the scores.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Annotated properties read capitalized JSON keys, and EvalScore arrives as text. Only comment is
 * var, so it can change after parsing.
 */
data class ItemBigReviews(
    val AudioPath: String,
    @SerializedName("EvalScore") val evalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemFullAnswer: List<String>,
    val ItemAskList: List<Any>,
    val ItemIndex: Int,
    @SerializedName("ScoreRate") val scoreRate: Double,
    @SerializedName("State") val state: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int,
    @SerializedName("Comment") var comment: String
)
