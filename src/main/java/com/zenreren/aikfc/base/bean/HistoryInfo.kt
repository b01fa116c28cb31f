package com.zenreren.aikfc.base.bean

/**
 *
 * @property Date String
 * @property WordList List<HistoryWord>
 * @constructor
 */
data class HistoryInfo(
    val Date: String,
    val WordList: List<HistoryWord>
)
