package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * One question type in the answer-skill statistics: how often it was answered and the average
 * loss rate (0..1).
 */
data class AnswerSkillCom(
    @SerializedName("TypeNo") val typeNo: String,
    @SerializedName("TypeName") val typeName: String,
    @SerializedName("GenreName") val genreName: String,
    @SerializedName("AnswerNum") val answerNum: Int,
    @SerializedName("LossRate") val lossRate: Double,
    @SerializedName("IsComment") val isComment: Int,
    @SerializedName("GenreID") val genreID: Int
)
