package com.zenreren.aikfc.base.bean

/**
 * As a data class, two entries are equal only when both name and numeric value match.
 */
data class WeekTime(
    val WeekName : String,
    val WeekValue : Int
)
