package com.zenreren.znbkxx.homework.bean

/**
 * Layer is read by SearchListAdapter to choose an icon; only 0 to 4 have one. KeyWords is the text
 * a row click searches for; it is PaperName unless given.
 */
data class SearchListPaper(
    val Layer: Int,
    val PaperName: String,
    val KeyWords: String = PaperName
)
