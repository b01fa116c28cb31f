package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Rate and StuCount are Strings, so any arithmetic on them needs parsing first.
 */
data class ChildOptionAnalysis(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
