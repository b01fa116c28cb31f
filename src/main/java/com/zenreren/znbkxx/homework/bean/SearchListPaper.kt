package com.zenreren.znbkxx.homework.bean

/**
 * Layer is read by SearchListAdapter to choose an icon; only 0 to 4 have one.
 */
data class SearchListPaper(
    val Layer: Int,
    val PaperName: String
)
