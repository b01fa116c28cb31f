package com.zenreren.aikfc.beans

/**
 * DistreScore is a String, so it must be parsed before any arithmetic.
 */
data class RzzdScoreBeanItem(
    val DistreIndexGradeName: String,
    val DistreScore: String
)
