package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Without annotations, Gson reads keys named exactly Option and OptionIndex.
 */
data class ChildOption(
    val Option: String,
    val OptionIndex: String
)
