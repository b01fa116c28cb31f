package com.zenreren.aikfc.base.bean

/**
 *
 * @property Name String
 * @property Score String
 * @constructor
 */
data class HistoryWord(
    var size: Int,
    var index: Int,
    val Name: String,
    val Score: String,
    val UniqueCode: String
)
