package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as ChildOptionAnalysis, but a separate type, so one cannot stand in for the other.
 */
data class ChildOptionPractice(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
