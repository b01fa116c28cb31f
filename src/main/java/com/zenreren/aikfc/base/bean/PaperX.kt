package com.zenreren.aikfc.base.bean

/**
 * StateC defaults to 0. Because it comes first, leaving it out needs named arguments.
 */
data class PaperX(
    var StateC: Int = 0,
    val PaperID: String,
    var SelectFlag: Int,
    val PaperName: String
)
