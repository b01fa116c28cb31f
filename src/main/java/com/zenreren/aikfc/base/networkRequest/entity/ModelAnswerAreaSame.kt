package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Has the same Gson key mapping as ModelAnswerArea, but without Parcelable support.
 */
data class ModelAnswerAreaSame(
    @SerializedName("AnswerArea") val answerArea: String,
    val Index: Int,
)
