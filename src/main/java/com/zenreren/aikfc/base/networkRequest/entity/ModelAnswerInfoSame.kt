package com.zenreren.aikfc.base.networkRequest.entity

/**
 * This is not Parcelable. Equality compares both Answer and Index.
 */
data class ModelAnswerInfoSame (
    val Answer: String,
    val Index: Int,
)
