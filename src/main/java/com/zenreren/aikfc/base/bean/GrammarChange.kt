package com.zenreren.aikfc.base.bean

/**
 * DayTime stays a raw string; no date parsing happens here.
 */
data class GrammarChange(
    val DayTime: String,
    val Master: Double
)
