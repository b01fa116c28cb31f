package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Reads JSON key AnswerArea into answerArea; Index keeps its name.
 */
data class ModelAnswerAreaPractice(
    @SerializedName("AnswerArea") val answerArea: String,
    val Index: Int,
)
