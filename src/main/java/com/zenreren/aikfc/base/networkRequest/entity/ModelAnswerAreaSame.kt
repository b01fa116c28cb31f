package com.zenreren.aikfc.base.networkRequest.entity

/**
 * This is not Parcelable. Equality holds when both AnswerArea and Index match.
 */
data class ModelAnswerAreaSame(
    val AnswerArea: String,
    val Index: Int,
)
