package com.zenreren.aikfc.base.networkRequest.entity

/**
 * It has the same fields as ModelAnswerArea but is not Parcelable, so it cannot be parcelled.
 */
data class ModelAnswerAreaPractice(
    val AnswerArea: String,
    val Index: Int,
)
