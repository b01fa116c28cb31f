package com.zenreren.aikfc.base.bean

/**
 * Unlike Paper, Score and SubmitTime here are strings.
 */
data class PaperA(
    val FullScore: String,
    val PaperID: String,
    val PaperName: String,
    val Score: String,
    val SubmitTime: String
)
