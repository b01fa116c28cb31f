package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Reads an answer from JSON key Answer with its Index; not Parcelable.
 */
data class ModelAnswerInfoPractice(
    @SerializedName("Answer") val answer: String,
    val Index: Int,
)
