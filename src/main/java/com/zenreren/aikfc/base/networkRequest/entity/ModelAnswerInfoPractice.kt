package com.zenreren.aikfc.base.networkRequest.entity

/**
 * It mirrors ModelAnswerInfo without Parcelable, so it cannot be parcelled.
 */
data class ModelAnswerInfoPractice(
    val Answer: String,
    val Index: Int,
)
