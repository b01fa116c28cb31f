/*
 * Groups per-question data around a list of AnswerBigReviews; only AnswerList and CorrectRate are
 * renamed, so every other JSON key must match its property name.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ModelStuBigData(
    @SerializedName("AnswerList") val answerList: List<AnswerBigReviews>,
    @SerializedName("CorrectRate") val correctRate: Double,
    val Duration: Int,
    val EvalScore: Double,
    val FullScore: Double,
    val GenreID: Int,
    val GenreType: String,
    val QuesID: String,
    val TypeNo: String
)
